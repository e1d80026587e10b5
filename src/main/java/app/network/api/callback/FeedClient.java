/*
 * Empty BaseRepository subclass; its inherited service field sends the feed request.
 */
package app.network.api.callback;

import app.network.api.BaseRepository;

public class FeedClient extends BaseRepository {
}
