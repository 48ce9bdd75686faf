/*
 * Room entity table with an integer primary key id and one non-null HTML text column.
 */
package com.cn.zennetro.common.db.content;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 详情表，id 与 WordContent 的 id 相同
 */
@Entity
public class HtmlContent {
  @PrimaryKey
  public int id;

  @NonNull
  public String html;

  public HtmlContent(int id, @NonNull String html) {
    this.id = id;
    this.html = html;
  }
}
