package app.mvp.base;

/**
 * Base interface for MVP presenters
 */
public interface Presenter {
}
