package app.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A category of the decoy front's feed articles (Room).
 */
@Entity
public class CategoryEntity {
    @PrimaryKey(autoGenerate = true)
    public Long id;
    public String name;
}
