/*
 * Empty marker interface that declares no members.
 */
package ad.express.guide;

public interface GuideTag {

}
