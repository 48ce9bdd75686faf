/*
 * Room inserts for the two entity tables. With the default conflict strategy, an id already
 * present aborts the insert.
 */
package com.cn.zennetro.common.db.content;

import androidx.room.Dao;
import androidx.room.Insert;

import java.util.List;

@Dao
public interface MyDao {
  @Insert
  void insertWordContents(List<WordContent> wordContents);

  @Insert
  void insertHtmlContents(List<HtmlContent> htmlContents);
}
