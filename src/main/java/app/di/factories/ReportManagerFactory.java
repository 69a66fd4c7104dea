/*
 * Builds a ChannelMessagesCache from a MessageRepository, a ServiceRequestManager and an
 * ObserveServiceRequestMessagesUseCase. create or the constructor stores the three providers, and
 * get reads them in first, second, third order. The values go to newInstance, which hands them to
 * the constructor in the same order.
 */
package app.di.factories;

import galmenia.requests.ObserveServiceRequestMessagesUseCase;
import app.messages.MessageRepository;
import app.service.request.ServiceRequestManager;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory that provides the ChannelMessagesCache component.
 */
public final class ReportManagerFactory implements Factory<ChannelMessagesCache> {

    private final Provider<MessageRepository> firstProvider;

    private final Provider<ServiceRequestManager> secondProvider;

    private final Provider<ObserveServiceRequestMessagesUseCase> thirdProvider;

    public ReportManagerFactory(Provider<MessageRepository> firstProvider,
                                Provider<ServiceRequestManager> secondProvider,
                                Provider<ObserveServiceRequestMessagesUseCase> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ReportManagerFactory create(Provider<MessageRepository> firstProvider,
                                              Provider<ServiceRequestManager> secondProvider,
                                              Provider<ObserveServiceRequestMessagesUseCase> thirdProvider) {
        return new ReportManagerFactory(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Use this directly when all three dependencies already exist; the argument order must match
     * the constructor, repository first and use case last.
     */
    public static ChannelMessagesCache newInstance(MessageRepository messageRepository,
                                                   ServiceRequestManager serviceRequestManager, ObserveServiceRequestMessagesUseCase observeMessagesUseCase) {
        return new ChannelMessagesCache(messageRepository, serviceRequestManager, observeMessagesUseCase);
    }

    @Override
    public ChannelMessagesCache get() {
        // Nothing is cached between calls: every get queries each provider again and returns a new
        // cache object.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
