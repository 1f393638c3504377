package app.di;

import providers.ObjectProvider;
import hilt.CloseableRegistry;

public final class FactoryProvider implements ObjectProvider {

    @Override
    public final Object get() {
        return new CloseableRegistry();
    }
}
