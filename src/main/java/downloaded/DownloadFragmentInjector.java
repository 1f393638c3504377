package downloaded;

/**
 * Hilt's generated injector for DownloadFragment (DownloadFragment_GeneratedInjector), which the
 * fragment component (app.di.FragmentComponentImpl) implements. Nothing is injected into the
 * fragment, so it has no members.
 */
public interface DownloadFragmentInjector {
}
