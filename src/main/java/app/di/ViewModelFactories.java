package app.di;

import dagger.hilt.internal.GeneratedComponent;
import hilt.ViewModelMapEntryPoint;

public final class ViewModelFactories implements
        ViewModelMapEntryPoint,
        dagger.hilt.android.components.ViewModelComponent,
        GeneratedComponent {

    public ViewModelProvider categoryViewModel;
    public ViewModelProvider detailViewModel;
    public ViewModelProvider downloadViewModel;
    public ViewModelProvider favoritesViewModel;
    public ViewModelProvider guideViewModel;
    public ViewModelProvider homeViewModel;
    public ViewModelProvider installViewModel;
    public ViewModelProvider introductionViewModel;
    public ViewModelProvider languageViewModel;
    public ViewModelProvider mainViewModel;
    public ViewModelProvider ratingViewModel;
    public ViewModelProvider reviewViewModel;
    public ViewModelProvider searchViewModel;
    public ViewModelProvider settingsViewModel;
    public ViewModelProvider splashViewModel;
    public ViewModelProvider subscriptionViewModel;

    public ViewModelFactories(
            AppComponent component, ActivityRetainedComponent activityRetainedComponent) {
        this.categoryViewModel =
                new ViewModelProvider(component, 0);

        this.detailViewModel =
                new ViewModelProvider(component, 1);

        this.downloadViewModel =
                new ViewModelProvider(component, 2);

        this.favoritesViewModel =
                new ViewModelProvider(component, 3);

        this.guideViewModel =
                new ViewModelProvider(component, 4);

        this.homeViewModel =
                new ViewModelProvider(component, 5);

        this.installViewModel =
                new ViewModelProvider(component, 6);

        this.introductionViewModel =
                new ViewModelProvider(component, 7);

        this.languageViewModel =
                new ViewModelProvider(component, 8);

        this.mainViewModel =
                new ViewModelProvider(component, 9);

        this.ratingViewModel =
                new ViewModelProvider(component, 10);

        this.reviewViewModel =
                new ViewModelProvider(component, 11);

        this.searchViewModel =
                new ViewModelProvider(component, 12);

        this.settingsViewModel =
                new ViewModelProvider(component, 13);

        this.splashViewModel =
                new ViewModelProvider(component, 14);

        this.subscriptionViewModel =
                new ViewModelProvider(component, 15);
    }
}
