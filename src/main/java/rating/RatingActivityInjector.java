package rating;

/**
 * Hilt's generated injector for RatingActivity (RatingActivity_GeneratedInjector), which the
 * activity component (app.di.ActivityComponentImpl) implements. Nothing is injected into the
 * activity, so it has no members.
 */
public interface RatingActivityInjector {
}
