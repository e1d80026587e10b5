package app.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Links a feed article to one of its categories (Room).
 */
@Entity
public class ArticleCategoryEntity {
    @PrimaryKey(autoGenerate = true)
    public Long id;
    public Long articleId;
    public Long categoryId;
}
