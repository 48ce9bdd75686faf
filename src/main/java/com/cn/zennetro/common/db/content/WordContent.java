/*
 * Room entity for one word row keyed by id, with five non-null text columns and three integer
 * columns. Room maps each public field to a column and can build rows through the constructor,
 * whose parameter names match the fields.
 */
package com.cn.zennetro.common.db.content;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 词条表
 */
@Entity
public class WordContent {
  @PrimaryKey
  public int id;

  @NonNull
  public String word;

  @NonNull
  public String pinyin;

  @NonNull
  public String simplified;

  @NonNull
  public String traditional;

  @NonNull
  public String translation;

  public int level;

  public int frequency;

  public int sortIndex;

  public WordContent(int id, @NonNull String word, @NonNull String pinyin,
      @NonNull String simplified, @NonNull String traditional, @NonNull String translation,
      int level, int frequency, int sortIndex) {
    this.id = id;
    this.word = word;
    this.pinyin = pinyin;
    this.simplified = simplified;
    this.traditional = traditional;
    this.translation = translation;
    this.level = level;
    this.frequency = frequency;
    this.sortIndex = sortIndex;
  }
}
