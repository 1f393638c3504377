package splash;

/**
 * Hilt's generated injector for SplashActivity (SplashActivity_GeneratedInjector), which the
 * activity component (app.di.ActivityComponentImpl) implements. Nothing is injected into the
 * activity, so it has no members.
 */
public interface SplashActivityInjector {
}
