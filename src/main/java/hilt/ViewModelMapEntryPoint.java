package hilt;

/** The view model component's entry point that HiltSavedStateViewModelFactory reads the view model factories from. */
public interface ViewModelMapEntryPoint {
}
