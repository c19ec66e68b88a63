package app.model.base;

/**
 * Topic Filter
 */
public interface TopicFilter {
}
