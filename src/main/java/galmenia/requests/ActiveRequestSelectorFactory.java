/*
 * Builds ActiveRequestSelector instances from a ResourceReader. The reader is resolved through its
 * provider at each get and passed to newInstance.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.injection.ResourceReader;
import dagger.internal.Factory;

public final class ActiveRequestSelectorFactory implements Factory<ActiveRequestSelector> {
  private final Provider<ResourceReader> resourceReaderProvider;

  public ActiveRequestSelectorFactory(Provider<ResourceReader> resourceReaderProvider) {
    this.resourceReaderProvider = resourceReaderProvider;
  }

  @Override
  public ActiveRequestSelector get() {
    // No instance is kept, so two calls give two distinct selectors.
    return newInstance(resourceReaderProvider.get());
  }

  public static ActiveRequestSelectorFactory create(Provider<ResourceReader> resourceReaderProvider) {
    return new ActiveRequestSelectorFactory(resourceReaderProvider);
  }

  public static ActiveRequestSelector newInstance(ResourceReader resourceReader) {
    return new ActiveRequestSelector(resourceReader);
  }
}
