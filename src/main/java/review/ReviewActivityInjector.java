package review;

/**
 * Hilt's generated injector for ReviewActivity (ReviewActivity_GeneratedInjector), which the
 * activity component (app.di.ActivityComponentImpl) implements. Nothing is injected into the
 * activity, so it has no members.
 */
public interface ReviewActivityInjector {
}
