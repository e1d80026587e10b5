/*
 * Gson model of a promoted app; Lombok adds a getter and setter for each of the five strings.
 */
package brameno.library.network.model;

import lombok.Getter;
import lombok.Setter;

/**
 * An app promoted in the "new app" list: opened when installed, else its url or store page.
 */
@Getter
@Setter
public class NewApp extends BaseGson {
    private String title;
    private String description;
    private String image;
    private String packageName;
    private String url;
}
