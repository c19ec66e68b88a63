package app.model.base;

/**
 * Topic Marker
 */
public interface TopicMarker {
}
