/*
 * Supplies RequestStateResolver instances, which need no dependencies, through a single shared
 * factory object.
 */
package galmenia.requests;

import dagger.internal.Factory;

public final class RequestStateResolverFactory implements Factory<RequestStateResolver> {
  @Override
  public RequestStateResolver get() {
    return newInstance();
  }

  public static RequestStateResolverFactory create() {
    // Every call returns the same factory, initialized once on first use of InstanceHolder. get
    // still builds a new resolver each time.
    return InstanceHolder.INSTANCE;
  }

  public static RequestStateResolver newInstance() {
    return new RequestStateResolver();
  }

  private static final class InstanceHolder {
    static final RequestStateResolverFactory INSTANCE = new RequestStateResolverFactory();
  }
}
