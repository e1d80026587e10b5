/*
 * Lombok generates a getter and setter for the title and description the sheet shows.
 */
package brameno.library.model;

import brameno.library.network.model.BaseGson;
import lombok.Getter;
import lombok.Setter;

/**
 * A product shown in the PlayBillingFragment sheet.
 */
@Getter
@Setter
public class BillingProduct extends BaseGson {
    private String title;
    private String description;
}
