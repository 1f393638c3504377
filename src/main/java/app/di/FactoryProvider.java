package app.di;

import hilt.CloseableRegistry;
import javax.inject.Provider;

public final class FactoryProvider implements Provider {

    @Override
    public final Object get() {
        return new CloseableRegistry();
    }
}
