/*
 * Hands out one cached Room database for the app's application context. It rebuilds only when the
 * application context differs from the one the cached instance was built with. getDatabase is
 * synchronized, so concurrent first calls build a single instance.
 */
package com.cn.zennetro.common.db.content;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The dictionary database, the file databases/zh_in.db: one instance per process (its
 * application).
 */
@Database(entities = {WordContent.class, HtmlContent.class}, version = 1, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {
  private static MyDatabase instance;
  private static Context owner;

  public abstract MyDao myDao();

  public static synchronized MyDatabase getDatabase(Context context) {
    Context application = context.getApplicationContext();
    if (instance == null || owner != application) {
      instance = Room.databaseBuilder(application, MyDatabase.class, "zh_in.db").build();
      owner = application;
    }
    return instance;
  }
}
