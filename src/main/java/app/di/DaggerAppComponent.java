package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import dagger.internal.Provider;

import app.darkmode.DarkModeController;
import app.darkmode.DarkModeMapper;
import app.darkmode.DarkModeSettingRepository;
import app.di.factories.AppVersionProvider;
import app.di.factories.ConsentManagerConfig;
import app.di.factories.ContextHelperFactory;
import app.di.factories.PreferenceStoreFactory;
import app.di.factories.PreferencesStore;
import app.di.factories.SessionStoreFactory;
import app.di.modules2.WorkManagerConfigProvider;
import app.di.modules2.WorkManagerProvider;
import app.di.modules2.WorkModule;
import app.di3.AnalyticsFactory;
import app.di3.AppContextFactory;
import app.di3.CoreApiAccessor;
import app.di3.FeatureFlagsFactory;
import app.di3.LocationFactory;
import app.di3.PackagePreferencesProvider;
import app.di3.RemoteConfigFactory;
import app.di3.SettingsFactory;
import app.di3.SharedPreferencesFactory;
import app.apim.ServiceFactory;
import app.auth.AuthService2;
import app.auth.B2CAuthManager;
import app.auth.IdentityModelRepository;
import app.auth.LoginConfigCache;
import app.auth.LoginStateStore;
import app.auth.LogoutUseCase;
import app.auth.MsalAuthRepository;
import app.auth.MsalAuthRepository2;
import app.auth.UserDataStreamMediator;
import app.auth.login.ActivityLoginUseCaseFactory;
import app.auth.login.AuthConfigProviderDependenciesFactory;
import app.auth.login.AuthConfigProviderFactory;
import app.auth.login.AuthenticateUseCaseFactory;
import app.auth.login.InitializeLoginSystemUseCase;
import app.auth.login.InitializeLoginSystemUseCaseFactory;
import app.auth.login.MsalConfigFileSyncFactory;
import app.di.modules2.MsalConfigModule;
import app.login.AccountManager;
import app.login.AssetB2CAuthConfigLoader;
import app.login.AuthUrlsProvider;
import app.login.AzureBaseUrlProvider;
import app.login.B2CAuthConfigParser;
import app.login.B2CAuthConfigurationsListParser;
import app.login.MsalApplicationLoader;
import app.provider.LoginFlow;
import app.provider.ProviderFactory;
import common.FeatureFlag;
import de.renmeno.mobile.logincomponent.business.auth.MembershipDatabarsRepository;
import de.renmeno.mobile.logincomponent.business.couchbase.SessionManager;
import login.AdditionalQueryParamsFactory;
import login.AuthorizationQueryParamsBuilder;
import login.DefaultAcquireTokenParamsFactory;
import login.LoginQueryParamsEncoder;
import login.SilentParamsFactory;
import app.config.CoreConfigManager;
import app.couchbase.CouchbaseDocumentStore;
import app.messages.CouchbaseMessageStore;
import app.messages.LatestMessageClient;
import app.messages.ResultMapper;
import app.push.PushReceiverManager;
import app.service.request.ServiceRequestManager;
import app.service.request.ServiceRequestRepository;
import app.user.UserDataRepository;
import app.worker.ChildWorkerFactory;
import app.worker.DeleteAllMessagesScheduler;
import app.worker.ModularWorkerFactory;
import app.zenlerex.ZenleRex;
import app.content2.StaticContentUrlProvider;
import app.di.factories.AccidentChecklistManagerFactory;
import app.di.modules.AcceptLegalDocumentsUseCaseFactory;
import app.di.modules.RetrievePolicyAttachmentsUseCaseFactory;
import app.legal.DocumentCompatibilityComparator;
import app.legal.GetAcceptedLegalDocuments;
import app.legal.GetLatestDocument;
import app.legal.GetLegalDocumentAttachmentName;
import app.legal.IsLatestLegacyLegalDocumentAccepted;
import app.legal.IsLatestVersionedLegalDocumentAccepted;
import app.legal.IsLegalDocumentAccepted;
import app.legal.LegalDocumentMajorVersionsComparator;
import app.legal.SaveLegacyLegalDocument;
import app.legal.SaveLegalDocument;
import app.legal.SaveVersionedLegalDocument;
import de.renmeno.mobile.galmenia.ui.checklist.AccidentChecklistActivity;
import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.LegalSimplifiedFragment;
import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.PolicyConfigViewModel;
import legal.DocumentAcceptanceChecker;
import legal.DocumentSource;
import legal.DocumentUrlResolver;
import onboarding.StaticContentLauncher;
import terms.LegalRepository;
import app.couchbase.LegalDocumentRepository;
import app.di.wiring.LoginChooserFragment;
import app.di.wiring.LoginListener;
import app.factories.onboarding.ImpairmentInjector;
import app.factories.onboarding.UserDataDependencyFactory;
import app.personaldetails.ProfileEditViewModel;
import app.viewmodel.ViewModelFactory;
import consent3.ConsentStateQueue;
import countryinfo.CountryInfoRepository;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import de.renmeno.base.BaseBindingDaggerFragment;
import de.renmeno.base.BaseInjectActivity;
import de.renmeno.base.ChildFragmentViewModelSupport;
import de.renmeno.base.FragmentInjectorSupport;
import de.renmeno.base.ObjectInjectorSupport;
import de.renmeno.coreui.content.ui.StaticContentWebViewActivity;
import de.renmeno.mobile.onboardingcomponent.ui.impairment.ImpairmentFormFragment;
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.OnboardingFlowActivity;
import onboarding.OnboardingPageFragment;
import onboarding.OnboardingViewPagerFragment;
import onboarding2.OnboardingImpairedInfoDialog;
import onboarding3.BuiltInScreensFactory;
import onboarding3.DefaultFragmentProvider;
import onboarding3.FragmentNavigator;
import onboarding3.HostScreensFactory;
import onboarding3.LandingFragment;
import onboarding3.OnboardingViewModel;
import ui.roadside.LoginTracker;
import ui.roadside.OnboardingFragment;
import ui.roadside.RoadsideAssistanceFragment;
import ui.roadside.TileFragmentFactory;
import webclient.GetStaticContentStreamUseCase;
import webclient.WebViewClientFactory;
import base.InjectorFactory;
import com.google.common.base.Optional;
import com.squareup.moshi.Moshi;
import consent.CmpConsentToolFactory;
import consent.ConsentActivationCoordinator;
import consent.ConsentController;
import consent.ConsentDependency;
import consent.ConsentDependencyService;
import consent.ConsentLayerHandler;
import consent.ConsentListenerSet;
import consent.ConsentManager;
import consent.ConsentSaveRegistry;
import app.crashlytics.CrashlyticsConsentDependency;
import app.viewmodel.ViewModelInitializers;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import de.renmeno.mobile.core.AppDependencies;
import app.host.HostAppDetails;
import de.renmeno.mobile.galmenia.GalmeniaApp;
import de.renmeno.mobile.galmenia.business.DeleteAllMessagesWorker;
import de.renmeno.mobile.galmenia.business.DeleteAllMessagesWorkerFactoryProvider;
import feedback.AppUpdateTracker;
import galmenia.requests.DeleteChannelMessagesActionFactory;
import galmenia.requests.DeleteChannelsMessagesActionFactory;
import galmenia.requests.DeleteExpiredMessagesUseCase;
import galmenia.requests.DeleteExpiredMessagesUseCaseFactory;
import galmenia.requests.FetchLatestMessageCompletableFactory;
import galmenia.requests.IsAppUpdateRequiredUseCaseFactory;
import galmenia.requests.RequestExpiryFilterFactory;
import galmenia.requests.UserDataProvider;
import galmenia.requests.UserDataSaverFactory;
import app.msal.repository.ContextFactory;
import locale.LanguageManager;

/**
 * The app graph, kept by hand in the style of app.injection3.CoreComponent: one provider per
 * binding, created in initialize() in dependency order. Objects of the core graph are reached
 * through CoreApiAccessor, which reads them from the running CoreApiProvider.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private GalmeniaApp application;

    @Override
    public Builder application(GalmeniaApp application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, GalmeniaApp.class);
      return new AppComponentImpl(new CoreApiAccessor(), new PackagePreferencesProvider(), new WorkModule(), application);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private Provider<Context> context;

    private Provider<AppDependencies> coreApi;

    private Provider<HostAppDetails> hostAppDetails;

    private Provider<CouchbaseDocumentStore> documentStore;

    private Provider<Moshi> moshi;

    private Provider<CoreConfigManager> configManager;

    private Provider<ServiceFactory> serviceFactory;

    private Provider<SharedPreferences> sharedPreferences;

    private Provider<PreferencesStore> preferencesStore;

    private Provider<DarkModeController> darkModeController;

    private Provider<AppVersionProvider> appVersionProvider;

    private Provider<AppUpdateTracker> appUpdateTracker;

    private Provider<LanguageManager> languageManager;

    private Provider<PushReceiverManager> pushReceiverManager;

    private Provider<UserDataRepository> userDataRepository;

    private Provider<UserDataProvider> userDataProvider;

    private Provider<B2CAuthManager> b2cAuthManager;

    private Provider<AccountManager> accountManager;

    private Provider<MsalAuthRepository> msalAuthRepository;

    private Provider<MsalAuthRepository2> authService;

    private Provider<InitializeLoginSystemUseCase> initializeLoginSystemUseCase;

    private Provider<LogoutUseCase> logoutUseCase;

    private Provider<LoginFlow> loginFlow;

    private Provider<ConsentLayerHandler> consentLayerHandler;

    private Provider<ConsentManagerConfig> consentManagerConfig;

    private Provider<CouchbaseMessageStore> messageStore;

    private Provider<ServiceRequestRepository> serviceRequestRepository;

    private Provider<ServiceRequestManager> serviceRequestManager;

    private Provider<DeleteExpiredMessagesUseCase> deleteExpiredMessagesUseCase;

    private Provider<ModularWorkerFactory> workerFactory;

    private Provider<WorkManager> workManager;

    private Provider<DeleteAllMessagesScheduler> deleteAllMessagesScheduler;

    private Provider<DocumentSource> saveLegalDocument;

    private Provider<DocumentAcceptanceChecker> documentAcceptanceChecker;

    private Provider<DocumentUrlResolver> documentUrlResolver;

    private Provider<ViewModelProvider.Factory> viewModelFactory;

    private Provider<DispatchingAndroidInjector<Object>> androidInjector;

    private AppComponentImpl(CoreApiAccessor coreApiAccessor,
        PackagePreferencesProvider packagePreferencesProvider, WorkModule workModule,
        GalmeniaApp application) {
      initialize(coreApiAccessor, packagePreferencesProvider, workModule, application);
    }

    /**
     * Order matters: each provider is handed the ones assigned above it.
     */
    private void initialize(CoreApiAccessor coreApiAccessor,
        PackagePreferencesProvider packagePreferencesProvider, WorkModule workModule,
        GalmeniaApp application) {
      this.context = InstanceFactory.<Context>create(application);
      this.coreApi = AppContextFactory.create(coreApiAccessor);
      this.hostAppDetails = AnalyticsFactory.create(coreApiAccessor);
      this.documentStore = LocationFactory.create(coreApiAccessor);
      this.moshi = RemoteConfigFactory.create(coreApiAccessor);
      this.configManager = FeatureFlagsFactory.create(coreApiAccessor);
      this.serviceFactory = SettingsFactory.create(coreApiAccessor);
      this.sharedPreferences = DoubleCheck.provider(SharedPreferencesFactory.create(packagePreferencesProvider, context));
      this.preferencesStore = PreferenceStoreFactory.create(sharedPreferences);
      this.darkModeController = scoped(() -> new DarkModeController(new DarkModeSettingRepository(sharedPreferences.get()), new DarkModeMapper()));
      this.appVersionProvider = ContextHelperFactory.create(context);
      // One tracker for the app: its subject is shared by every screen that shows the update state.
      this.appUpdateTracker = scoped(() -> new AppUpdateTracker(preferencesStore.get(), IsAppUpdateRequiredUseCaseFactory.newInstance(appVersionProvider.get(), preferencesStore.get())));
      this.languageManager = scoped(() -> new LanguageManager(application));
      // Registers its broadcast receiver when built, so there is one.
      this.pushReceiverManager = scoped(() -> new PushReceiverManager(context.get(), sharedPreferences.get()));
      this.userDataRepository = scoped(() -> new UserDataRepository(documentStore.get(), moshi.get()));
      initializeLogin();
      this.userDataProvider = scoped(() -> new UserDataProvider(authService.get(), userDataRepository.get(), UserDataSaverFactory.newInstance(preferencesStore.get(), userDataRepository.get())));
      this.consentLayerHandler = scoped(this::createConsentController);
      this.consentManagerConfig = SessionStoreFactory.create(consentLayerHandler);
      this.messageStore = scoped(() -> new CouchbaseMessageStore(documentStore.get(), moshi.get()));
      this.serviceRequestRepository = scoped(() -> new ServiceRequestRepository(documentStore.get(), moshi.get()));
      this.serviceRequestManager = scoped(() -> new ServiceRequestManager(serviceFactory.get(), serviceRequestRepository.get()));
      this.deleteExpiredMessagesUseCase = DeleteExpiredMessagesUseCaseFactory.create(messageStore,
          RequestExpiryFilterFactory.create(configManager),
          DeleteChannelMessagesActionFactory.create(messageStore),
          DeleteChannelsMessagesActionFactory.create(serviceRequestRepository),
          FetchLatestMessageCompletableFactory.create(serviceRequestManager, () -> new LatestMessageClient(serviceFactory.get(), new ResultMapper())));
      Provider<DeleteAllMessagesWorker.DeleteAllMessagesWorkerFactory> deleteAllMessagesWorkerFactory = DeleteAllMessagesWorkerFactoryProvider.create(deleteExpiredMessagesUseCase);
      Map<Class<? extends ListenableWorker>, javax.inject.Provider<ChildWorkerFactory>> workers =
          Collections.singletonMap(DeleteAllMessagesWorker.class, deleteAllMessagesWorkerFactory::get);
      this.workerFactory = scoped(() -> new ModularWorkerFactory(workers));
      Provider<Configuration> workConfiguration = new WorkManagerConfigProvider(workModule, workerFactory);
      this.workManager = DoubleCheck.provider(new WorkManagerProvider(workModule, context, workConfiguration));
      this.deleteAllMessagesScheduler = () -> new DeleteAllMessagesScheduler(workManager.get());
      initializeScreens();
    }

    /**
     * The screens: one injector per activity and fragment class, all in one map that every
     * activity and fragment is handed as its androidInjector (and as its child fragments' one).
     */
    private void initializeScreens() {
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModels = new HashMap<>();
      viewModels.put(ProfileEditViewModel.class, () -> new ProfileEditViewModel(userDataRepository.get(), new CountryInfoRepository(context.get(), moshi.get())));
      viewModels.put(StaticContentUrlProvider.class, StaticContentUrlProvider::new);
      this.viewModelFactory = () -> new ViewModelFactory(viewModels);
      initializeLegal();
      Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
      bind(injectors, OnboardingFlowActivity.class, this::injectOnboardingFlowActivity);
      bind(injectors, StaticContentWebViewActivity.class, this::injectStaticContentWebViewActivity);
      bind(injectors, AccidentChecklistActivity.class, instance -> {
        injectActivity(instance);
        instance.accidentChecklistManager = AccidentChecklistManagerFactory.newInstance(documentStore.get());
      });
      bind(injectors, OnboardingViewPagerFragment.class, this::injectFragment);
      bind(injectors, OnboardingPageFragment.class, this::injectFragment);
      bind(injectors, LandingFragment.class, this::injectFragment);
      bind(injectors, OnboardingFragment.class, this::injectFragment);
      bind(injectors, OnboardingImpairedInfoDialog.class, instance -> {
        ObjectInjectorSupport.injectObjectInjector(instance, androidInjector.get());
        ObjectInjectorSupport.injectViewModelFactory(instance, viewModelFactory.get());
      });
      bind(injectors, RoadsideAssistanceFragment.class, instance -> {
        injectFragment(instance);
        instance.tracker = preferencesStore.get();
      });
      bind(injectors, LoginChooserFragment.class, instance -> {
        injectFragment(instance);
        instance.loginScreenLauncher = loginFlow.get();
        instance.tracker = Optional.<LoginListener>of(LoginTracker.LoginTrackingListener.INSTANCE);
      });
      bind(injectors, LegalSimplifiedFragment.class, instance -> {
        injectFragment(instance);
        instance.viewModel = new PolicyConfigViewModel(AcceptLegalDocumentsUseCaseFactory.newInstance(saveLegalDocument.get()),
            RetrievePolicyAttachmentsUseCaseFactory.newInstance(DoubleCheck.lazy(documentUrlResolver)));
        instance.legalDocumentDetailsScreen = new StaticContentLauncher();
      });
      bind(injectors, ImpairmentFormFragment.class, instance -> {
        injectFragment(instance);
        ImpairmentInjector.injectImpairment(instance, UserDataDependencyFactory.newInstance(userDataRepository.get()));
      });
      this.androidInjector = () -> DispatchingAndroidInjector_Factory.newInstance(injectors,
          Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Legal documents: the latest versions in the content database and the user's acceptances,
     * read and saved through one repository.
     */
    private void initializeLegal() {
      Provider<LegalRepository> legalRepository = scoped(() -> new LegalRepository(moshi.get(), documentStore.get()));
      Provider<GetLatestDocument> latestDocument = () -> new GetLatestDocument(legalRepository.get());
      Provider<GetAcceptedLegalDocuments> acceptedDocuments = () -> new GetAcceptedLegalDocuments(legalRepository.get());
      Provider<DocumentCompatibilityComparator> comparator = () -> new DocumentCompatibilityComparator(new LegalDocumentMajorVersionsComparator());
      this.saveLegalDocument = () -> new SaveLegalDocument(latestDocument.get(), acceptedDocuments.get(),
          new SaveLegacyLegalDocument(legalRepository.get(), comparator.get()),
          new SaveVersionedLegalDocument(legalRepository.get(), comparator.get()), hostAppDetails.get());
      this.documentAcceptanceChecker = () -> new IsLegalDocumentAccepted(latestDocument.get(), acceptedDocuments.get(),
          new IsLatestLegacyLegalDocumentAccepted(comparator.get()),
          new IsLatestVersionedLegalDocumentAccepted(comparator.get(), hostAppDetails.get()));
      this.documentUrlResolver = () -> new GetLegalDocumentAttachmentName(latestDocument.get(), hostAppDetails.get());
    }

    private static <T> void bind(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors,
        Class<T> type, AndroidInjector<T> injector) {
      AndroidInjector.Factory<T> factory = instance -> injector;
      injectors.put(type, () -> factory);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return (DispatchingAndroidInjector<Fragment>) (DispatchingAndroidInjector<?>) androidInjector.get();
    }

    private void injectActivity(BaseInjectActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
      FragmentInjectorSupport.injectChildFragmentInjector(instance, fragmentInjector());
      FragmentInjectorSupport.injectViewModelFactory(instance, viewModelFactory.get());
    }

    private <T extends ViewBinding> void injectFragment(BaseBindingDaggerFragment<T> instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
      ChildFragmentViewModelSupport.injectChildFragmentInjector(instance, fragmentInjector());
      ChildFragmentViewModelSupport.injectViewModelFactory(instance, viewModelFactory.get());
    }

    private void injectOnboardingFlowActivity(OnboardingFlowActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
      // One queue per flow: the view model and the fragment provider share it.
      ConsentStateQueue queue = new ConsentStateQueue();
      BuiltInScreensFactory builtIn = new BuiltInScreensFactory();
      instance.onboardingViewModel = new OnboardingViewModel(queue);
      instance.screensInflator = new FragmentNavigator(instance.getSupportFragmentManager(),
          new DefaultFragmentProvider(Optional.<HostScreensFactory>of(new TileFragmentFactory(builtIn)), builtIn, queue),
          FragmentNavigator.DefaultFragmentTagProvider.INSTANCE);
    }

    private void injectStaticContentWebViewActivity(StaticContentWebViewActivity instance) {
      injectActivity(instance);
      GetStaticContentStreamUseCase contentStream = new GetStaticContentStreamUseCase(context.get(),
          new LegalDocumentRepository(documentStore.get(), moshi.get()), documentStore.get());
      instance.staticContentWebViewClientFactory = configuration -> new WebViewClientFactory(configuration, contentStream);
      instance.getStaticContentStreamUseCase = contentStream;
      instance.viewModel = new StaticContentUrlProvider();
    }

    /** A binding made once and shared, like Dagger's scoped bindings. */
    private static <T> Provider<T> scoped(Provider<T> provider) {
      return DoubleCheck.provider(provider);
    }

    /**
     * Sign-in (Azure B2C through MSAL): the login system, the account and session it keeps, and the
     * login flow. The flow and the repository need each other; the flow takes them lazily.
     */
    private void initializeLogin() {
      this.b2cAuthManager = scoped(() -> new B2CAuthManager(
          new MsalApplicationLoader(context.get(), MsalConfigFileSyncFactory.newInstance(new LoginConfigCache(context.get()), new B2CAuthConfigParser(moshi.get()))),
          AuthConfigProviderFactory.newInstance(AuthConfigProviderDependenciesFactory.newInstance(
              new AssetB2CAuthConfigLoader(context.get(), new B2CAuthConfigurationsListParser(moshi.get()), new MsalConfigModule().getMsalConfigFileName()),
              configManager.get(), ContextFactory.newInstance(context.get())))));
      Provider<AuthUrlsProvider> authUrls = () -> new AuthUrlsProvider(new AzureBaseUrlProvider(configManager.get()), b2cAuthManager.get());
      Provider<SessionManager> sessionManager = scoped(() -> new SessionManager(context.get(), serviceFactory.get(), moshi.get(), coreApi.get().getTopmostActivityDetector(), loginFlow.get()));
      this.accountManager = scoped(() -> new AccountManager(new IdentityModelRepository(documentStore.get(), moshi.get(), context.get()),
          sessionManager.get(), serviceFactory.get(), new MembershipDatabarsRepository(serviceFactory.get(), Optional.absent())));
      this.msalAuthRepository = scoped(() -> new MsalAuthRepository(accountManager.get(), new SilentParamsFactory(authUrls.get()), b2cAuthManager.get()));
      this.logoutUseCase = () -> new LogoutUseCase(b2cAuthManager.get(), msalAuthRepository.get());
      this.authService = scoped(() -> {
        MsalAuthRepository msal = msalAuthRepository.get();
        MsalAuthRepository2 repository = new MsalAuthRepository2(msal, new LoginStateStore(msal), new UserDataStreamMediator(msal));
        repository.setInitializeLoginSystemUseCase(InitializeLoginSystemUseCaseFactory.newInstance(repository, logoutUseCase.get()));
        return repository;
      });
      this.initializeLoginSystemUseCase = () -> InitializeLoginSystemUseCaseFactory.newInstance(authService.get(), logoutUseCase.get());
      Provider<app.auth.login.AuthenticateUseCase> authenticate = () -> AuthenticateUseCaseFactory.newInstance(msalAuthRepository.get(), accountManager.get(),
          new DefaultAcquireTokenParamsFactory(authUrls.get()),
          new AuthorizationQueryParamsBuilder(new AdditionalQueryParamsFactory(new LoginQueryParamsEncoder(moshi.get()), b2cAuthManager.get(), context.get())),
          FeatureFlag.Companion.empty());
      Provider<app.provider.LoginFlowController> loginFlowController = scoped(ProviderFactory.create(initializeLoginSystemUseCase::get,
          () -> ActivityLoginUseCaseFactory.newInstance(authenticate.get(), logoutUseCase.get()), () -> (AuthService2) authService.get()));
      this.loginFlow = loginFlowController::get;
    }

    private ConsentController createConsentController() {
      Map<Class<? extends ConsentDependency>, javax.inject.Provider<ConsentDependency>> dependencies =
          Collections.singletonMap(CrashlyticsConsentDependency.class, CrashlyticsConsentDependency::new);
      return new ConsentController(
          new ConsentManager(new CmpConsentToolFactory(context.get()), hostAppDetails.get()),
          new ConsentActivationCoordinator(new ConsentDependencyService(new ViewModelInitializers(Optional.of(dependencies))), new ConsentSaveRegistry()),
          new ConsentListenerSet());
    }

    @Override
    public void inject(GalmeniaApp instance) {
      ZenleRex.setCoreServices(instance, coreApi.get());
      ZenleRex.setNetworkManager(instance, pushReceiverManager.get());
      ZenleRex.setDataStore(instance, darkModeController.get());
      ZenleRex.setPushHandler(instance, appUpdateTracker.get());
      ZenleRex.setSessionManager(instance, languageManager.get());
      ZenleRex.setStorage(instance, userDataRepository.get());
      ZenleRex.setLocationProvider(instance, deleteAllMessagesScheduler.get());
      ZenleRex.setTracker(instance, userDataProvider.get());
      ZenleRex.setSettings(instance, consentManagerConfig.get());
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
      return androidInjector.get();
    }
  }
}
