/*
 * Builds the app's object graph by hand. The builder takes the application, and the component's
 * constructor fills its provider fields in initialize(), which hands off to helpers for login,
 * requests and vehicles, legal documents and screens. Providers are plain lambdas or factories;
 * the ones wrapped by scoped() or DoubleCheck build their object once and hand out that instance
 * from then on, so screens and services share it. Screens get their fields through one class-keyed
 * map of injector factories read by a DispatchingAndroidInjector, and inject() hands a set of the
 * shared objects to the application.
 */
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
import app.di.modules2.ServiceNameProvider;
import app.di.modules2.ActivityModule;
import app.di.modules2.PresenterProvider;
import app.login.AccountManager;
import app.login.AssetB2CAuthConfigLoader;
import app.login.AuthUrlsProvider;
import app.login.AuthorizationHeaderProvider;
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
import app.di.modules2.UserDataFragmentInjector;
import app.injection.EmergencyNumbersRepository;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.userdata.ServiceRequestUserDataFragment;
import app.di.modules2.RequestSummaryFragmentInjector;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary.RequestSummaryFragment;
import galmenia.requests.MaxLocationDistanceProvider;
import summary.DateFormatter;
import summary.RequestSummaryViewModel;
import summary.SummaryDateTimeFormatter;
import app.service.request.ServiceRequestManager;
import app.damage.tracking.SendingController;
import app.damage.tracking.SendingDialogFragment;
import app.service.request.ServiceRequestRepository;
import app.user.UserDataRepository;
import app.worker.ChildWorkerFactory;
import app.worker.DeleteAllMessagesScheduler;
import app.worker.ModularWorkerFactory;
import app.zenlerex.ZenleRex;
import app.content2.StaticContentUrlProvider;
import app.di.factories.AccidentChecklistManagerFactory;
import app.di.modules.AcceptLegalDocumentsUseCaseFactory;
import app.di.modules2.NewServiceRequestSubcomponent;
import app.di.modules2.ActivityInjector;
import app.di.modules2.DataInjector;
import app.di.modules2.DetailInjector;
import app.di.modules2.FeedbackSelectionSubcomponent;
import app.di.modules2.PreferencesInjector;
import app.di.modules2.SendingDialogSubcomponent;
import app.di.modules2.UserDataActivitySubcomponent;
import app.di.modules2.UserDataFragmentSubcomponent;
import de.renmeno.base.DialogInjectorSupport;
import de.renmeno.mobile.galmenia.ui.servicerequests.StartNewServiceRequestViewModel;
import galmenia.flow.NewServiceRequestFragment;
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
import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.LegalSimplifiedActivity;
import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.TermsOfServiceActivity;
import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.TermsOfServiceFragment;
import de.renmeno.mobile.onboardingcomponent.ui.notification.NotificationPermissionActivity;
import de.renmeno.mobile.onboardingcomponent.ui.whatsnew.WhatsNewActivity;
import de.renmeno.mobile.onboardingcomponent.ui.whatsnew.WhatsNewFragment;
import app.tracking2.TrackingViewModel;
import de.renmeno.mobile.logincomponent.ui.conf.ConfigMsalActivity;
import app.msal.repository.ConfigMsalActivityInjector;
import app.consent.policies.CouchbaseDocumentOpener;
import app.consent.policies.CouchbaseLinkHandler;
import app.consent.policies.GenericConsentFragment;
import app.consent.policies.GenericConsentViewModel;
import app.consent.policies.PolicyLinkFormatter;
import app.di.modules.SaveConsentStateUseCaseFactory;
import consent3.ConsentPreferences;
import consent3.ConsentStateStore;
import app.injection2.TermsOfServiceMembersInjector;
import app.injection2.TermsOfServiceStateFactory;
import legal.DocumentAcceptanceChecker;
import legal.DocumentSource;
import legal.DocumentUrlResolver;
import onboarding.StaticContentLauncher;
import terms.LegalRepository;
import app.couchbase.LegalDocumentRepository;
import app.di.wiring.LoginChooserFragment;
import app.factories.onboarding.ImpairmentInjector;
import app.factories.onboarding.UserDataDependencyFactory;
import app.personaldetails.ProfileEditViewModel;
import app.viewmodel.ViewModelFactory;
import consent3.ConsentStateQueue;
import countryinfo.CountryInfoRepository;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import de.renmeno.base.BaseBindingDaggerFragment;
import de.renmeno.base.BaseFragment;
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
import onboarding4.OnboardingModule;
import onboarding3.HostScreensFactory;
import onboarding3.LandingFragment;
import onboarding3.OnboardingViewModel;
import app.di.wiring.SecondaryFieldInjector;
import app.di.modules2.ActionModule;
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
import analytics.piwik.TrackingInitializer;
import analytics.piwik.TrackingModule;
import app.di3.DatabaseFactory;
import de.renmeno.mobile.firstaidcomponent.FirstAidActivity;
import de.renmeno.mobile.firstaidcomponent.QuizzesActivity;
import de.renmeno.mobile.firstaidcomponent.TopicsActivity;
import de.renmeno.mobile.firstaidcomponent.business.QuizManager;
import de.renmeno.mobile.firstaidcomponent.business.TopicsManager;
import de.renmeno.mobile.firstaidcomponent.quiz.AllQuizzesFragment;
import de.renmeno.mobile.firstaidcomponent.quiz.TakeQuizActivity;
import de.renmeno.mobile.firstaidcomponent.topics.DirectContentActivity;
import de.renmeno.mobile.firstaidcomponent.topics.FirstAidNavigator;
import de.renmeno.mobile.firstaidcomponent.topics.TopicCategoryActivity;
import de.renmeno.mobile.firstaidcomponent.topics.TopicsListFragment;
import app.couchbase.ReplicatorStateMapperFactory;
import de.renmeno.mobile.logincomponent.business.couchbase.PersonalDataSyncJobService;
import de.renmeno.mobile.logincomponent.business.couchbase.PersonalDataSyncManager;
import sync.ReplicatorFactory;
import sync.SyncFlag;
import app.licenses.LicenseDetailFragment;
import app.licenses.LicenseListFragment;
import app.providers.ValueFactory;
import app.service.provider.SecondaryServiceProvider;
import app.service.provider.ServiceProvider;
import app.ui.activities.LicensesActivitySubcomponent;
import de.renmeno.coreui.licenses.ui.LicensesActivity;
import licenses.LicenseHeaderParser;
import licenses.LicenseHeaderRepository;
import android.app.Application;
import app.account.ContextDependencyFactory;
import app.account.DualDependencyFactory;
import app.account.NestedDependencyFactory;
import app.auth.login.AccountDeletionUseCaseFactory;
import app.auth.login.LogoutUseCaseFactory;
import app.auth.login.ReplicationStopObserver;
import app.deleteaccount2.DeleteAccountFragment;
import app.di.factories.PushSettingsViewModel;
import app.home.MenuItemHandler;
import app.legal.SaveAcceptedDocuments;
import app.provider.LoginLauncher;
import app.settings.AppComponentInjector;
import app.settings.OtherSettingsFragment;
import app.settings.SettingsActivityInjector;
import app.settings.SettingsFragment;
import app.settings.VersionInfoFragment;
import de.renmeno.mobile.galmenia.ui.settings.DeleteAccountActivity;
import de.renmeno.mobile.galmenia.ui.settings.SettingsActivity;
import de.renmeno.mobile.galmenia.ui.settings.VersionsActivity;
import preferences.PreferenceStore;
import app.di.modules2.ResultInjector;
import app.di.modules2.SessionInjector;
import app.di.modules2.StateInjector;
import app.home.HomescreenTabFactory;
import app.home2.EmergencyAidHomeFragment;
import app.home2.EmergencyAidMenuClickHandler;
import app.home2.ProfileHomeFragment;
import app.home2.ProfileMenuClickHandler;
import app.home2.SettingsHomeFragment;
import breakdown.menu.EmergencyMenuViewModel;
import breakdown.menu.HelpMenuViewModel;
import app.home2.MenuItemClickHandler;
import breakdown.menu.MenuViewModel;
import app.di.modules2.BaseUrlProvider;
import app.di.modules2.FaqModule;
import app.di.modules2.LocaleProvider;
import app.faq.CouchbaseFaqLookup;
import app.faq2.ModelFactory;
import app.faq3.FaqViewModel;
import de.renmeno.mobile.faq.ui.FaqActivity;
import app.di.modules2.EmergencyNumbersFragmentSubcomponent;
import app.di.modules2.EmergencyNumbersSubcomponent;
import app.emergency.EmergencyNumbersFragment;
import app.emergency.EmergencyNumbersViewModel;
import de.renmeno.mobile.galmenia.ui.emergency.EmergencyNumbersActivity;
import app.di3.ServiceModule;
import app.di3.UseCaseFactory;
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
import app.darkmode.DarkModeEnabledCheck;
import app.di.factories.AppConfigFactory;
import app.di.factories.ChannelMessagesCache;
import app.di.factories.DeviceInfoFactory;
import app.di.factories.NavigationControllerFactory;
import app.di.factories.ReportManagerFactory;
import app.di.modules2.MapAndMessagesSubcomponent;
import app.di.modules2.MessagesFragmentSubcomponent;
import app.di.modules2.MessagesSubcomponent;
import app.emergency.EmergencyNumbersHelper;
import app.garage.VehicleColorsCache;
import app.messages.CachedMessageRepository;
import app.messages.MessageRepository;
import app.messages.MessageStateHolder;
import app.messages.SingleMessageClient;
import de.renmeno.mobile.galmenia.ui.messages.MapAndMessagesActivity;
import de.renmeno.mobile.galmenia.ui.messages.MapAndMessagesInjector;
import de.renmeno.mobile.galmenia.ui.messages.MessagesActivity;
import de.renmeno.mobile.galmenia.ui.messages.MessagesActivityInjector;
import de.renmeno.mobile.galmenia.ui.messages.MessagesFragment;
import de.renmeno.mobile.galmenia.ui.messages.MessagesFragmentInjector;
import de.renmeno.mobile.galmenia.ui.messages.MessagesFragmentViewModelFactory;
import de.renmeno.mobile.galmenia.ui.messages.MessagesHelperFactory;
import de.renmeno.mobile.galmenia.ui.messages.MessagesPresenterFactory;
import galmenia.requests.ActiveRequestChangeFlow;
import galmenia.requests.ActiveRequestChangeFlowFactory;
import galmenia.requests.ActiveServiceRequestsStream;
import galmenia.requests.ActiveServiceRequestsStreamFactory;
import galmenia.requests.AllRequestsWithFallback;
import galmenia.requests.AllRequestsWithFallbackFactory;
import galmenia.requests.ApiErrorReporterFactory;
import galmenia.requests.ChannelMessagesLoaderFactory;
import galmenia.requests.DelegatingStringProvider;
import galmenia.requests.DelegatingStringProviderFactory;
import galmenia.requests.DelegatingStringProviderInnerFactory;
import galmenia.requests.ErrorDismisserFactory;
import galmenia.requests.GetServiceMessagesUseCaseFactory;
import galmenia.requests.MessageListProvider;
import galmenia.requests.MessageListProviderFactory;
import galmenia.requests.ObserveRequestsUseCase;
import galmenia.requests.ObserveRequestsUseCaseFactory;
import galmenia.requests.ObserveServiceRequestMessagesUseCaseFactory;
import galmenia.requests.RequestExpiryFilterFactory;
import galmenia.requests.RequestStateResolverFactory;
import galmenia.requests.RequestsWithStateUseCase;
import galmenia.requests.RequestsWithStateUseCaseFactory;
import okhttp3.OkHttpClient;
import app.auth.login.AuthStatusObserver;
import app.auth.login.LoggedInSingle;
import app.login.MemberPortalUrlBuilder;
import app.membership.MembershipCardViewModel;
import clubcard.ClubCardDialog;
import de.renmeno.mobile.logincomponent.business.membership.MembershipViewModel;
import de.renmeno.mobile.logincomponent.ui.clubcard.ScreenBrightnessIncreaser;
import de.renmeno.mobile.logincomponent.ui.membership.MembershipActivity;
import de.renmeno.mobile.logincomponent.ui.membership.MembershipDetailsInteractionHandler;
import de.renmeno.mobile.onboardingcomponent.ui.impairment.ImpairmentDialogFragment;
import de.renmeno.mobile.onboardingcomponent.ui.notification.NotificationPermissionFragment;
import membership.MembershipDetailsFragment;
import membership.MembershipLoggedInFragment;
import membership.MembershipPageFragment;
import membership.PageNavigator;
import user.profile.MembershipCache;
import util.LifecycleOwnerHolder;
import app.di.modules2.JobSchedulerModule;
import app.di.modules2.JobSchedulerModule2;
import androidx.appcompat.app.AppCompatActivity;
import acceptance.GenerateMissingAcceptancesUseCase;
import app.activerequest.ActiveRequestFragment;
import app.activerequest.ActiveRequestMapFragment;
import app.activerequest.ClubCardLauncher;
import app.activerequest.MiniMapFragment;
import app.activerequest.MiniMapFragmentFactory;
import app.announcements.AnnouncementsManager;
import app.auth.SessionSaver;
import app.auth.login.AuthRepositoryHolder;
import app.breakdown2.DriverLocationPoller;
import app.cancelrequest.CancelRequestDialog;
import app.cancelrequest.CancelRequestPresenter;
import app.cancelrequest.CancelingCallbackService;
import app.di.factories.CancelledMessageFactory;
import app.di.module.ServiceModuleFactory;
import app.di.modules2.ActiveRequestMapSubcomponent;
import app.di.modules2.ActiveRequestSubcomponent;
import app.di.modules2.CancelRequestSubcomponent;
import app.di.modules2.HomescreenSubcomponent;
import app.di.modules2.MiniMapSubcomponent;
import app.di.modules2.SplashSubcomponent;
import app.di2.ReviewLauncher;
import app.factories.DataStateProvider;
import app.galmenia.GalmeniaRepository;
import app.home.HomeFragment;
import app.home.HomeFragmentFactory;
import app.home.HomescreenViewModel2;
import app.injection.ResourceReader;
import app.login.SessionStoreSync;
import app.onboarding.AppVersionCodeProvider;
import app.onboarding.OnboardingConfigProviderImpl;
import app.onboarding.OnboardingConfigSanitizer;
import app.onboarding.OnboardingRouter;
import app.onboarding.OnboardingStateStore;
import breakdown.menu.RequestStatusViewModel;
import clubcard.MembershipLauncher;
import de.renmeno.mobile.galmenia.apil.service.ServiceRequestService;
import de.renmeno.mobile.galmenia.business.vm.MiniMapViewModel;
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity;
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenViewModel;
import de.renmeno.mobile.galmenia.ui.splash.SplashActivity;
import galmenia.requests.ActiveChatMessagesUseCaseFactory;
import galmenia.requests.ActiveRequestFlag;
import galmenia.requests.ActiveRequestSelectorFactory;
import galmenia.requests.CancelServiceRequestUseCase;
import galmenia.requests.DriverTrackingStatusFlow;
import galmenia.requests.DriverTrackingStatusFlowFactory;
import galmenia.requests.FeedbackVisibilityPredicate;
import galmenia.requests.FetchMissingAcceptancesUseCase;
import galmenia.requests.FetchMissingAcceptancesUseCaseFactory;
import galmenia.requests.HostAppDetailsSenderFactory;
import galmenia.requests.InactiveRequestsProvider;
import galmenia.requests.IsFeatureHiddenUseCase;
import galmenia.requests.MessageSaver;
import galmenia.requests.RequestStatusUseCaseFactory;
import galmenia.requests.ServiceNamesProvider;
import galmenia.requests.ShouldHideZentaTraUseCase;
import galmenia.requests.ShowDeprecationDialogUseCase;
import galmenia.requests.UnacceptedLegalDocumentsUseCaseFactory;
import permissions.ActiveRequestPermissionChecker;
import summary.SummaryDateTimeFormatter;
import viewmodel.SplashViewModel;
import app.activerequest.SecondaryServicesViewModel;
import app.activerequest.ServicesFragment;
import app.di.factories.ActiveCaseViewModel;
import app.di.factories.ChecklistCoordinatorFactory;
import app.di.modules2.RequestInjector;
import app.di.modules2.ServicesSubcomponent;
import app.services.ServiceItemsProvider;
import completedrequests.CompletedRequestsFragment;
import completedrequests.CompletedRequestsViewModel;
import galmenia.requests.RequestListProviderFactory;
import galmenia.requests.SecondaryServiceMessagesUseCaseFactory;
import summary.DateFormatter;
import app.di.modules2.AppLabelModule;
import app.di.modules2.ProviderNetworkModule;
import app.auth.login.ActivityLoginUseCase;
import app.auth.login.LoggedInObservable;
import app.di.modules2.ConfigInjector;
import app.di.modules2.ModelInjector;
import app.di.modules2.ServiceRequestSubcomponent;
import app.elronex.ElroNexConfig;
import app.factories.GarageSync;
import app.factories.GarageSynchronizer;
import app.factories.StatusSaver;
import app.factories.VehicleActionUseCase;
import app.factories.SessionFactory;
import app.factories.VehicleSyncManager;
import app.factories.VehicleUpdateUseCase;
import app.garage.EmissionStandardManager;
import app.garage.GarageRepository;
import app.garage.PlateLabelFormatter;
import app.garage.StatusHolder;
import app.garage.VehicleDataManager;
import app.garage.VehicleDataMapper;
import app.garage.VehicleListViewModel;
import app.garage.VehicleRepository;
import app.zentatra.SettingsInjector;
import app.zentatra.ZentaTraFragment;
import app.zentatra.ZentaTraViewModel;
import de.renmeno.coreui.coachmarks.CoachmarkActivity;
import de.renmeno.mobile.cardatacomponent.apim.GarageVehicleMapper;
import de.renmeno.mobile.cardatacomponent.business.usecases.GarageSyncJobService;
import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleEditActivity;
import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleListActivity;
import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleListFragment;
import de.renmeno.mobile.galmenia.ui.FeedbackSelectionActivity;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.ServiceRequestActivity;
import app.di.modules2.ApiConfigProvider;
import app.di.modules2.BicycleLicenseplateInjector;
import app.di.modules2.BicycleTypeSelectionInjector;
import app.di.modules2.BreakdownTypeSubcomponent;
import app.di.modules2.DamageTypeSelectionInjector;
import app.di.modules2.ServiceRequestModule;
import app.di.modules2.ValroTroInjector;
import app.di.modules2.VehicleSelectionInjector;
import app.di.modules2.VehicleTypeSelectionInjector;
import app.vehiclefragment.VehicleSelectionSetters;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.bicycle.BicycleLicenseplateFragment;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.bicycle.BicycleTypeSelectionFragment;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.breakdowntype.BreakdownTypeSelectionFragment;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.damagetype.DamageTypeSelectionFragment;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.valrotro.ValroTroFragment;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicle.VehicleSelectionFragment;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicletype.VehicleTypeSelectionFragment;
import galmenia.flow.ServiceRequestViewModel;
import galmenia.requests.VehicleDataUpdater;
import ui.bicycletype.BicycleTypeViewModel;
import ui.bicycletype.BicycleVehicleViewModel;
import valrotro.ValroTroViewModel;
import vehicletype.VehicleTypeViewModel;
import de.renmeno.mobile.galmenia.ui.userdata.UserDataActivity;
import de.renmeno.mobile.galmenia.ui.userdata.UserDataFragment;
import de.renmeno.mobile.logincomponent.ui.azure.AzureB2CLoginActivity;
import de.renmeno.mobile.onboardingcomponent.ui.impairment.ImpairmentSettingsActivity;
import de.renmeno.mobile.push.CompositingFirebaseMessagingServiceProxy;
import feature.MapFeatureRegistry;
import feature.ZentaTraFeatureInfo;
import feedback.ContactFormSender;
import galmenia.requests.BreakdownServiceAvailability;
import galmenia.requests.SetFeatureEnabledUseCase;
import galmenia.requests.SetZentaTraUseCase;
import injectors.GarageSyncJobServiceInjector;
import injectors.VehicleEditActivityInjector;
import injectors.VehicleListActivityInjector;
import injectors.VehicleMembersInjector;
import injectors.ViewMembersInjector;
import rating.RatingFeedbackFragment;
import rating.RatingOrFeedbackViewModel;
import user.profile.CurrentMemberProvider;
import vehicle.edit.VehicleEditFragment;
import vehicle.edit.FragmentVehicleFormProvider;
import vehicle.edit.VehicleEditFragment2;
import vehicle.edit.VehicleFilterAdapters;
import injectors.ScreenMembersInjector;
import app.garage.VehicleFormViewModel;
import app.factories.ColorsUseCase;
import app.factories.EmissionStandardLoader;
import app.factories.ManufacturerLoader;
import app.factories.SaveVehicleUseCase;
import app.factories.SaveVehiclesUseCase;
import app.factories.SeriesLoader;
import app.factories.VehicleSelectionUseCase;
import vehicle.edit.VehicleEditNavigator;
import zentatra.HideZentaTraStore;
import app.di.modules2.SharedPreferencesStoreFactory;
import app.di.modules2.StoreFactory;
import zentatra.ZentaTraState;
import zentatra.ZentaTraStateHolder;
import locale.LanguageManager;
// the new request's location step
import app.address.form.AddressFormViewModel;
import app.address.form.CountrySelectionFragment;
import app.address.form.DangerousLocationWarningDialog;
import app.address.form.DangerousLocationWarningViewModel;
import app.address.form.LocationMapFragment;
import app.address.form.LocationSelectionFragment;
import app.di.modules2.BreakdownLocationSubcomponent;
import app.di.modules2.DangerousLocationWarningSubcomponent;
import app.di.modules2.GeocoderFactory;
import app.di.modules2.PreferencesModule;
import app.di.modules2.ProfileInjector;
import app.di.modules2.ServiceRequestInjector;
import app.di.modules2.SummarySubcomponent;
import app.geocode.ReverseGeocoder;
import app.pelbelia.DangerousLocationWarningRepository;
import app.pelbelia.WarningContentProvider;
import app.solvitor.LocationMapper;
import app.solvitor.OptionalPasswordProvider;
import app.solvitor.SolvitorApiFactory;
import app.solvitor.SolvitorAuthInterceptor;
import de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor.SolvitorEndpoint;
import de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor.SolvitorReverseGeocoder;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.location.BreakdownLocationFragment;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary.LocationChangedFragment;
import galmenia.flow.ServiceRequestViewModel;
import ui.LocationSearchViewModel;

/**
 * The app graph, kept by hand in the style of app.injection3.CoreComponent: one provider per
 * binding, created in initialize() in dependency order. Objects of the core graph are reached
 * through CoreApiAccessor, which reads them from the running CoreApiProvider.
 */
public final class DaggerAppComponent {
  /**
   * No instance of the outer class is ever made; builder() is the way in.
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a new builder, and application() has to be called on it before build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the one required input until build(); a builder can be used for more than one build()
   * call, and each call creates a separate component with its own scoped objects.
   */
  private static final class Builder implements AppComponent.Builder {
    private GalmeniaApp application;

    @Override
    public Builder application(GalmeniaApp application) {
      // checkNotNull throws a NullPointerException right here for a null application, so the
      // failure shows at the call and not later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application() was never called.
      Preconditions.checkBuilderRequirement(application, GalmeniaApp.class);
      // The accessor, preferences provider and work module are created here, once per component,
      // and only passed into initialize, so every provider built from them within this component
      // shares these objects.
      return new AppComponentImpl(new CoreApiAccessor(), new PackagePreferencesProvider(), new WorkModule(), application);
    }
  }

  /**
   * Owns all provider fields. Fields are assigned only inside initialize and its helpers; lambdas
   * read them when they run, during injection, by which time all are set.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Returns the GalmeniaApp given to the builder, so the casts to GalmeniaApp and Application
     * further down always hold.
     */
    private Provider<Context> context;

    /**
     * Reached through CoreApiAccessor. Several bindings call methods on it when they run: the
     * resources repository, the credentials provider, the topmost-activity and background
     * detectors, and the auth hookup. It is assigned second in initialize, before any of them.
     */
    private Provider<AppDependencies> coreApi;

    private Provider<HostAppDetails> hostAppDetails;

    /**
     * Read by most repositories and managers below; each of them reads it when it is first built,
     * not while initialize runs.
     */
    private Provider<CouchbaseDocumentStore> documentStore;

    private Provider<Moshi> moshi;

    private Provider<CoreConfigManager> configManager;

    private Provider<ServiceFactory> serviceFactory;

    /**
     * Double-checked, so every store built on it (the preferences store, dark-mode settings, push
     * receiver manager, onboarding state and the hidden-feature store) works on the same
     * SharedPreferences object.
     */
    private Provider<SharedPreferences> sharedPreferences;

    private Provider<PreferencesStore> preferencesStore;

    /**
     * Built once; the same controller goes to the settings screen and to the application in
     * inject().
     */
    private Provider<DarkModeController> darkModeController;

    private Provider<AppVersionProvider> appVersionProvider;

    private Provider<AppUpdateTracker> appUpdateTracker;

    private Provider<LanguageManager> languageManager;

    /**
     * The same instance goes to the home screen, the push settings, the user-data and summary
     * steps, and the application.
     */
    private Provider<PushReceiverManager> pushReceiverManager;

    private Provider<UserDataRepository> userDataRepository;

    private Provider<UserDataProvider> userDataProvider;

    private Provider<B2CAuthManager> b2cAuthManager;

    private Provider<AccountManager> accountManager;

    /**
     * Underlies the auth service, the logout use case and the account-deletion flow; built once in
     * initializeLogin.
     */
    private Provider<MsalAuthRepository> msalAuthRepository;

    /**
     * Declared as MsalAuthRepository2 but cast to AuthService2 wherever login state is needed;
     * those casts hold only while MsalAuthRepository2 is an AuthService2, and they fail at run
     * time otherwise.
     */
    private Provider<MsalAuthRepository2> authService;

    private Provider<InitializeLoginSystemUseCase> initializeLoginSystemUseCase;

    private Provider<LogoutUseCase> logoutUseCase;

    /**
     * Reads the scoped login flow controller on every get(), so all holders of this provider reach
     * the same controller.
     */
    private Provider<LoginFlow> loginFlow;

    /**
     * Holds the ConsentController built by createConsentController; the home screen, settings and
     * consentManagerConfig read this one instance.
     */
    private Provider<ConsentLayerHandler> consentLayerHandler;

    private Provider<ConsentManagerConfig> consentManagerConfig;

    private Provider<CouchbaseMessageStore> messageStore;

    private Provider<ServiceRequestRepository> serviceRequestRepository;

    /**
     * Shared by request sending, cancelling, the active request screen and the message caches.
     */
    private Provider<ServiceRequestManager> serviceRequestManager;
    /**
     * Assigned in initializeRequestSending; the sending dialog, the user-data step and the summary
     * step all read this one instance.
     */
    private Provider<SendingController> sendingController;

    /**
     * Not scoped: each get() builds a new use case over the shared message store and request
     * repository.
     */
    private Provider<DeleteExpiredMessagesUseCase> deleteExpiredMessagesUseCase;

    private Provider<ModularWorkerFactory> workerFactory;

    private Provider<WorkManager> workManager;

    /**
     * Not scoped: each get() builds a new scheduler around the one WorkManager.
     */
    private Provider<DeleteAllMessagesScheduler> deleteAllMessagesScheduler;

    private Provider<LegalRepository> legalRepository;

    private Provider<PersonalDataSyncManager> personalDataSyncManager;

    /**
     * Not scoped: each get() builds a new SaveLegalDocument over the one shared legal repository.
     */
    private Provider<DocumentSource> saveLegalDocument;

    /**
     * Not scoped; the acceptance checks read fetchMissingAcceptances, which the splash and home
     * screens call per injection.
     */
    private Provider<DocumentAcceptanceChecker> documentAcceptanceChecker;

    private Provider<DocumentUrlResolver> documentUrlResolver;

    /**
     * Holds the error state that the message repository's reporter and dismisser, the fallback
     * request list and cancelling all share.
     */
    private Provider<MessageStateHolder> messageStateHolder;

    private Provider<MessageRepository> messageRepository;

    private Provider<ChannelMessagesCache> channelMessagesCache;

    private Provider<MessageListProvider> messageListProvider;

    private Provider<ActiveServiceRequestsStream> activeServiceRequestsStream;

    private Provider<RequestsWithStateUseCase> requestsWithStateUseCase;

    private Provider<AllRequestsWithFallback> allRequestsWithFallback;

    private Provider<ObserveRequestsUseCase> observeRequestsUseCase;

    private Provider<ActiveRequestChangeFlow> activeRequestChangeFlow;

    private Provider<DelegatingStringProvider> delegatingStringProvider;

    private Provider<OkHttpClient> okHttpClient;

    private Provider<IdentityModelRepository> identityModelRepository;

    private Provider<AuthorizationQueryParamsBuilder> authorizationQueryParams;

    private Provider<ActivityLoginUseCase> activityLoginUseCase;

    private Provider<VehicleColorsCache> vehicleColors;

    private Provider<VehicleDataManager> vehicleDataManager;

    private Provider<VehicleSyncManager> vehicleSyncManager;

    private Provider<HideZentaTraStore> hideZentaTraStore;

    private Provider<ZentaTraState> zentaTraState;

    private Provider<StatusHolder> statusHolder;

    private Provider<DriverTrackingStatusFlow> driverTrackingStatusFlow;

    private Provider<CancelingCallbackService> cancelingCallbackService;

    private Provider<OnboardingStateStore> onboardingStateStore;

    /**
     * Not scoped: every injected screen gets its own ViewModelFactory, all over the one view-model
     * map filled in initializeScreens and initializeLocationStep.
     */
    private Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Not scoped: every get() builds a new DispatchingAndroidInjector over the same injectors map,
     * so entries added anywhere in initializeScreens or its helpers are seen by all of them.
     */
    private Provider<DispatchingAndroidInjector<Object>> androidInjector;

    private AppComponentImpl(CoreApiAccessor coreApiAccessor,
        PackagePreferencesProvider packagePreferencesProvider, WorkModule workModule,
        GalmeniaApp application) {
      // All wiring happens in this one call; the component becomes usable once it returns, because
      // viewModelFactory and androidInjector are only assigned near the end.
      initialize(coreApiAccessor, packagePreferencesProvider, workModule, application);
    }

    /**
     * Order matters: each provider is handed the ones assigned above it.
     */
    private void initialize(CoreApiAccessor coreApiAccessor,
        PackagePreferencesProvider packagePreferencesProvider, WorkModule workModule,
        GalmeniaApp application) {
      // InstanceFactory rejects a null instance, which the builder has already ruled out. Context
      // comes first because SharedPreferencesFactory, a few lines down, is handed this provider
      // object itself, not a lambda that reads the field later.
      this.context = InstanceFactory.<Context>create(application);
      // None of these six core providers is wrapped in scoped(), so whether repeated get() calls
      // return the same object rests on the accessor's own factories.
      this.coreApi = AppContextFactory.create(coreApiAccessor);
      this.hostAppDetails = AnalyticsFactory.create(coreApiAccessor);
      this.documentStore = LocationFactory.create(coreApiAccessor);
      this.moshi = RemoteConfigFactory.create(coreApiAccessor);
      this.configManager = FeatureFlagsFactory.create(coreApiAccessor);
      this.serviceFactory = SettingsFactory.create(coreApiAccessor);
      // SharedPreferencesFactory receives the context provider object, so context must already be
      // assigned. Lambdas further down, by contrast, read fields only when they are called, which
      // is why they may name fields assigned later in initialize; factory create() calls and bound
      // method references take a field's value at once.
      this.sharedPreferences = DoubleCheck.provider(SharedPreferencesFactory.create(packagePreferencesProvider, context));
      this.preferencesStore = PreferenceStoreFactory.create(sharedPreferences);
      // Built on first use; the DarkModeSettingRepository made here and the one inside
      // delegatingStringProvider are separate objects over the same SharedPreferences.
      this.darkModeController = scoped(() -> new DarkModeController(new DarkModeSettingRepository(sharedPreferences.get()), new DarkModeMapper()));
      // Not scoped: the update tracker, the rating view model and any other user each get a new
      // helper made from the context.
      this.appVersionProvider = ContextHelperFactory.create(context);
      // One tracker for the app: its subject is shared by every screen that shows the update state.
      this.appUpdateTracker = scoped(() -> new AppUpdateTracker(preferencesStore.get(), IsAppUpdateRequiredUseCaseFactory.newInstance(appVersionProvider.get(), preferencesStore.get())));
      // Captures the builder's application directly rather than going through context; the home
      // screen, splash, both settings screens and the application all receive this one manager.
      this.languageManager = scoped(() -> new LanguageManager(application));
      // Registers its broadcast receiver when built, so there is one.
      this.pushReceiverManager = scoped(() -> new PushReceiverManager(context.get(), sharedPreferences.get()));
      // The same repository feeds user data, profile editing, impairment forms, breakdown
      // availability and the user-data step.
      this.userDataRepository = scoped(() -> new UserDataRepository(documentStore.get(), moshi.get()));
      // initializeLogin builds the auth service at once for the header provider, and that in turn
      // builds the MSAL repository, account manager, identity repository, session manager and B2C
      // manager. Those read context, moshi, configManager, serviceFactory, documentStore and
      // coreApi at that moment, so all of them must be assigned above this call.
      initializeLogin();
      // Because userDataRepository is scoped, the provider and its saver receive the same
      // repository object.
      this.userDataProvider = scoped(() -> new UserDataProvider(authService.get(), userDataRepository.get(), UserDataSaverFactory.newInstance(preferencesStore.get(), userDataRepository.get())));
      // The method reference is bound to this component; scoped() makes createConsentController
      // run once, on the first get().
      this.consentLayerHandler = scoped(this::createConsentController);
      // SessionStoreFactory is handed the consentLayerHandler provider object, so the line above
      // has to run first.
      this.consentManagerConfig = SessionStoreFactory.create(consentLayerHandler);
      this.messageStore = scoped(() -> new CouchbaseMessageStore(documentStore.get(), moshi.get()));
      this.serviceRequestRepository = scoped(() -> new ServiceRequestRepository(documentStore.get(), moshi.get()));
      this.serviceRequestManager = scoped(() -> new ServiceRequestManager(serviceFactory.get(), serviceRequestRepository.get()));
      // The factories here receive messageStore, configManager, serviceRequestRepository and
      // serviceRequestManager as provider objects, which is why those four are assigned above. The
      // use case itself is not scoped, and the latest-message lambda builds a new
      // LatestMessageClient with its own ResultMapper whenever it is asked.
      this.deleteExpiredMessagesUseCase = DeleteExpiredMessagesUseCaseFactory.create(messageStore,
          RequestExpiryFilterFactory.create(configManager),
          DeleteChannelMessagesActionFactory.create(messageStore),
          DeleteChannelsMessagesActionFactory.create(serviceRequestRepository),
          FetchLatestMessageCompletableFactory.create(serviceRequestManager, () -> new LatestMessageClient(serviceFactory.get(), new ResultMapper())));
      // The worker factory provider wraps the use case provider, so each worker factory it yields
      // can get a fresh use case.
      Provider<DeleteAllMessagesWorker.DeleteAllMessagesWorkerFactory> deleteAllMessagesWorkerFactory = DeleteAllMessagesWorkerFactoryProvider.create(deleteExpiredMessagesUseCase);
      // The map has one entry, for DeleteAllMessagesWorker, and a worker of any other class finds
      // no factory in it. The value adapts Dagger's provider to javax.inject.Provider through a
      // method reference bound to the local, which is already assigned.
      Map<Class<? extends ListenableWorker>, javax.inject.Provider<ChildWorkerFactory>> workers =
          Collections.singletonMap(DeleteAllMessagesWorker.class, deleteAllMessagesWorkerFactory::get);
      // Scoped, so WorkManager's configuration and any later reader share one
      // ModularWorkerFactory.
      this.workerFactory = scoped(() -> new ModularWorkerFactory(workers));
      // Takes workerFactory as a provider object, so that field must be set on the line above.
      Provider<Configuration> workConfiguration = new WorkManagerConfigProvider(workModule, workerFactory);
      // DoubleCheck keeps the first WorkManager returned; WorkManagerProvider is handed the
      // context and configuration providers, which must already exist.
      this.workManager = DoubleCheck.provider(new WorkManagerProvider(workModule, context, workConfiguration));
      // Each get() builds a new scheduler, but every one of them uses the single WorkManager
      // above.
      this.deleteAllMessagesScheduler = () -> new DeleteAllMessagesScheduler(workManager.get());
      // Must follow the shared-preferences assignment: initializeVehicles, called from there,
      // passes the sharedPreferences provider object to the hidden-feature store factory.
      // Everything else it uses it reads lazily.
      initializeRequests();
      // Runs last: it fills the view-model and injector maps and assigns viewModelFactory and
      // androidInjector, without which no activity or fragment can be injected.
      initializeScreens();
    }

    /**
     * The screens: one injector per activity and fragment class, all in one map that every
     * activity and fragment is handed as its androidInjector (and as its child fragments' one).
     */
    private void initializeScreens() {
      // Keyed by view-model class. The map stays open after viewModelFactory is assigned, and
      // initializeLocationStep adds two more entries. That works because each ViewModelFactory is
      // created only when viewModelFactory.get() runs during an injection, after initialize has
      // finished.
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModels = new HashMap<>();
      // Each entry builds a new view model per call; the CountryInfoRepository is new too, while
      // userDataRepository is the shared one.
      viewModels.put(ProfileEditViewModel.class, () -> new ProfileEditViewModel(userDataRepository.get(), new CountryInfoRepository(context.get(), moshi.get())));
      // Registered as a view-model key so the factory can hand it out;
      // injectStaticContentWebViewActivity builds its own instance directly instead.
      viewModels.put(StaticContentUrlProvider.class, StaticContentUrlProvider::new);
      // Both use cases get the same driverTrackingStatusFlow and messageListProvider objects,
      // since both are scoped; only the DriverLocationPoller is new for each view model.
      viewModels.put(MiniMapViewModel.class, () -> new MiniMapViewModel(
          RequestStatusUseCaseFactory.newInstance(driverTrackingStatusFlow.get(), messageListProvider.get(), new DriverLocationPoller(serviceFactory.get())),
          ActiveChatMessagesUseCaseFactory.newInstance(driverTrackingStatusFlow.get(), messageListProvider.get()), delegatingStringProvider.get()));
      // Both arguments use the one shared VehicleDataManager; the session factory and plate
      // formatter are new per view model.
      viewModels.put(VehicleListViewModel.class, () -> new VehicleListViewModel(
          app.factories.ViewModelFactory.newInstance(SessionFactory.newInstance(vehicleDataManager.get(), new PlateLabelFormatter())),
          new VehicleActionUseCase(vehicleDataManager.get())));
      // Each get() wraps the same map, so a view model registered anywhere in initializeScreens is
      // available to every screen.
      this.viewModelFactory = () -> new ViewModelFactory(viewModels);
      // Assigns the legal providers that the terms, policy, settings, splash and home injectors
      // read when they run.
      initializeLegal();
      // Keyed by the exact class of the object being injected. DispatchingAndroidInjector looks an
      // instance up by its own class, so a subclass without its own entry is not served by its
      // parent's entry. A second put for the same class replaces the earlier one.
      Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
      // bind() turns the method reference into an injector and stores a factory that ignores the
      // instance passed to create() and always returns that injector.
      bind(injectors, OnboardingFlowActivity.class, this::injectOnboardingFlowActivity);
      bind(injectors, StaticContentWebViewActivity.class, this::injectStaticContentWebViewActivity);
      // injectActivity runs first so the base fields are set; the checklist manager is new for
      // each activity, over the shared document store.
      bind(injectors, AccidentChecklistActivity.class, instance -> {
        injectActivity(instance);
        instance.accidentChecklistManager = AccidentChecklistManagerFactory.newInstance(documentStore.get());
      });
      // Same shape as bind(), spelled out with the named factory type: the outer lambda is
      // create(), the inner one is the injector. The view model is built directly, so each
      // injection gets a new instance rather than one held in a ViewModelStore.
      NewServiceRequestSubcomponent.Factory newServiceRequest = instance -> fragment -> {
        injectBaseFragment(fragment);
        fragment.viewModel = new StartNewServiceRequestViewModel();
      };
      injectors.put(NewServiceRequestFragment.class, () -> newServiceRequest);
      bind(injectors, OnboardingViewPagerFragment.class, this::injectFragment);
      bind(injectors, OnboardingPageFragment.class, this::injectFragment);
      bind(injectors, LandingFragment.class, this::injectFragment);
      // The outer lambda ignores the instance given to create(); the inner one is a method
      // reference to injectFragment, so this fragment gets only the base fields.
      ActivityInjector.Builder onboardingFragment = instance -> this::injectFragment;
      injectors.put(OnboardingFragment.class, () -> onboardingFragment);
      // Dialogs get the dispatching injector and the view-model factory through
      // ObjectInjectorSupport instead of injectFragment.
      PreferencesInjector.Builder impairedInfo = instance -> dialog -> {
        ObjectInjectorSupport.injectObjectInjector(dialog, androidInjector.get());
        ObjectInjectorSupport.injectViewModelFactory(dialog, viewModelFactory.get());
      };
      injectors.put(OnboardingImpairedInfoDialog.class, () -> impairedInfo);
      // Like the onboarding fragment, plus one field set from the shared preferences store.
      DetailInjector.Builder roadsideAssistance = instance -> fragment -> {
        injectFragment(fragment);
        fragment.tracker = preferencesStore.get();
      };
      injectors.put(RoadsideAssistanceFragment.class, () -> roadsideAssistance);
      bind(injectors, LoginChooserFragment.class, instance -> {
        injectFragment(instance);
        // The login launcher field gets the shared login flow.
        SecondaryFieldInjector.injectLoginScreenLauncher(instance, loginFlow.get());
        // Guava's Optional.of throws on null, so provideService must return a value here; a new
        // ActionModule is made on every injection.
        SecondaryFieldInjector.injectTracker(instance, Optional.of(app.di.modules2.ServiceFactory.provideService(new ActionModule())));
      });
      bind(injectors, LegalSimplifiedFragment.class, instance -> {
        injectFragment(instance);
        // Both use cases are built per injection. The attachment resolver arrives as a Lazy:
        // DoubleCheck.lazy calls documentUrlResolver.get() at most once per Lazy, on its first
        // use, and this Lazy is itself new for each fragment.
        instance.viewModel = new PolicyConfigViewModel(AcceptLegalDocumentsUseCaseFactory.newInstance(saveLegalDocument.get()),
            RetrievePolicyAttachmentsUseCaseFactory.newInstance(DoubleCheck.lazy(documentUrlResolver)));
        instance.legalDocumentDetailsScreen = new StaticContentLauncher();
      });
      // These activities get only the dispatching injector, not the child-fragment injector or the
      // view-model factory that injectActivity adds.
      bind(injectors, TermsOfServiceActivity.class, instance ->
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get()));
      bind(injectors, LegalSimplifiedActivity.class, instance ->
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get()));
      bind(injectors, NotificationPermissionActivity.class, instance ->
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get()));
      bind(injectors, TermsOfServiceFragment.class, instance -> {
        injectFragment(instance);
        TermsOfServiceMembersInjector.injectViewModel(instance, new StaticContentLauncher());
        // The save and attachment use cases are built per injection exactly as for
        // LegalSimplifiedFragment, over the same shared legal repository.
        TermsOfServiceMembersInjector.injectNavigator(instance, TermsOfServiceStateFactory.newInstance(
            AcceptLegalDocumentsUseCaseFactory.newInstance(saveLegalDocument.get()),
            RetrievePolicyAttachmentsUseCaseFactory.newInstance(DoubleCheck.lazy(documentUrlResolver))));
      });
      bind(injectors, WhatsNewActivity.class, instance ->
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get()));
      bind(injectors, WhatsNewFragment.class, instance -> {
        injectFragment(instance);
        // A new TrackingViewModel per fragment, created directly and not through the view-model
        // factory.
        instance.viewmodel = new TrackingViewModel();
      });
      bind(injectors, ConfigMsalActivity.class, instance -> {
        injectActivity(instance);
        // Loads the B2C configurations from assets with a parser and a service name of its own;
        // ServiceNameProvider gets a new MsalConfigModule on each injection, as initializeLogin
        // does for the B2C manager.
        ConfigMsalActivityInjector.injectPresenter(instance, new AssetB2CAuthConfigLoader(context.get(),
            new B2CAuthConfigurationsListParser(moshi.get()), ServiceNameProvider.provideName(new MsalConfigModule())));
        // The router is made from the application context, not from the activity.
        ConfigMsalActivityInjector.injectRouter(instance, ContextFactory.newInstance(context.get()));
      });
      bind(injectors, GenericConsentFragment.class, instance -> {
        injectFragment(instance);
        // Consent state here is saved through a store made per injection from the context,
        // separate from the shared consentLayerHandler.
        instance.viewModel = new GenericConsentViewModel(SaveConsentStateUseCaseFactory.newInstance(
            new ConsentStateStore(new ConsentPreferences(context.get()))));
        instance.couchbaseLinkHandler = new CouchbaseLinkHandler(new CouchbaseDocumentOpener());
        instance.policiesAdapter = new PolicyLinkFormatter();
      });
      bind(injectors, ImpairmentFormFragment.class, instance -> {
        injectFragment(instance);
        // The impairment dependency is built per injection over the shared user-data repository.
        ImpairmentInjector.injectImpairment(instance, UserDataDependencyFactory.newInstance(userDataRepository.get()));
      });
      MessagesSubcomponent.Factory messages = instance -> activity -> {
        injectActivity(activity);
        // emergencyNumbersHelper builds a new helper for this activity, using the core resources
        // repository.
        MessagesActivityInjector.injectPresenter(activity, emergencyNumbersHelper(activity));
      };
      injectors.put(MessagesActivity.class, () -> messages);
      MessagesFragmentSubcomponent.Factory messagesFragment = instance -> fragment -> {
        injectFragment(fragment);
        // The messages list and the request fallback both come from scoped streams, so this
        // fragment sees the same data as the home and active-request screens.
        MessagesFragmentInjector.injectViewModel(fragment, MessagesFragmentViewModelFactory.newInstance(
            GetServiceMessagesUseCaseFactory.newInstance(messageListProvider.get()), allRequestsWithFallback.get()));
      };
      injectors.put(MessagesFragment.class, () -> messagesFragment);
      MapAndMessagesSubcomponent.Factory mapAndMessages = instance -> activity -> {
        // Not injectActivity: only the dispatching injector is set, plus the app's one
        // OkHttpClient for the map, the config manager and a presenter made per activity.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector.get());
        MapAndMessagesInjector.injectMapProvider(activity, okHttpClient.get());
        MapAndMessagesInjector.injectMessageProvider(activity, configManager.get());
        MapAndMessagesInjector.injectPresenter(activity, MessagesPresenterFactory.newInstance(
            MessagesHelperFactory.newInstance(messageListProvider.get()), delegatingStringProvider.get()));
      };
      injectors.put(MapAndMessagesActivity.class, () -> mapAndMessages);
      ConfigInjector.Builder zentaTra = instance -> fragment -> {
        injectFragment(fragment);
        // The view model combines a new availability check with setters over the shared hide store
        // and feature state, so a change made here is seen by the home fragment, which reads the
        // same two objects.
        SettingsInjector.injectDelegate(fragment, new ZentaTraViewModel(
            new BreakdownServiceAvailability(userDataRepository.get(), vehicleDataManager.get(), vehicleColors.get()),
            new SetZentaTraUseCase(hideZentaTraStore.get()), new SetFeatureEnabledUseCase(zentaTraState.get())));
      };
      injectors.put(ZentaTraFragment.class, () -> zentaTra);
      ModelInjector.Builder ratingFeedback = instance -> fragment -> {
        injectFragment(fragment);
        // appVersionProvider is unscoped, so this view model gets its own helper, while the
        // tracker and preferences store are the shared ones.
        fragment.ratingOrFeedbackViewModel = new RatingOrFeedbackViewModel(appUpdateTracker.get(), preferencesStore.get(), appVersionProvider.get());
      };
      injectors.put(RatingFeedbackFragment.class, () -> ratingFeedback);
      // A service, so only its sync use case is set; it is the same VehicleSyncManager the active
      // request fragment gets.
      GarageSyncJobServiceInjector.Factory garageSync = instance -> service -> service.syncUseCase = vehicleSyncManager.get();
      injectors.put(GarageSyncJobService.class, () -> garageSync);
      VehicleListActivityInjector.Factory vehicleList = instance -> this::injectActivity;
      injectors.put(VehicleListActivity.class, () -> vehicleList);
      VehicleMembersInjector.Factory vehicleListFragment = instance -> fragment -> {
        injectFragment(fragment);
        // The analyticsTracker field takes the shared VehicleDataManager.
        fragment.analyticsTracker = vehicleDataManager.get();
      };
      injectors.put(VehicleListFragment.class, () -> vehicleListFragment);
      VehicleEditActivityInjector.Factory vehicleEdit = instance -> activity -> {
        injectActivity(activity);
        // The navigator is bound to this activity, so it is made per injection.
        activity.vehicleFragmentProvider = new VehicleEditNavigator(activity);
        // Deleting goes through a new use case over the shared VehicleDataManager.
        activity.deleteVehicleUseCase = new VehicleUpdateUseCase(vehicleDataManager.get());
      };
      injectors.put(VehicleEditActivity.class, () -> vehicleEdit);
      // Adds the vehicle edit fragment and its child form to the same map.
      initializeVehicleForm(injectors);
      UserDataActivitySubcomponent.Factory userDataActivity = instance -> this::injectActivity;
      injectors.put(UserDataActivity.class, () -> userDataActivity);
      UserDataFragmentSubcomponent.Factory userDataFragment = instance -> fragment -> {
        injectFragment(fragment);
        // The analyticsTracker field takes the shared login flow.
        fragment.analyticsTracker = loginFlow.get();
      };
      injectors.put(UserDataFragment.class, () -> userDataFragment);
      bind(injectors, ImpairmentSettingsActivity.class, instance ->
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get()));
      FeedbackSelectionSubcomponent.Factory feedbackSelection = instance -> activity -> {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector.get());
        activity.emailBuilder = new ContactFormSender(activity);
        activity.configManager = configManager.get();
        // The app label is read through ProviderNetworkModule with a new AppLabelModule each time.
        activity.appVersion = ProviderNetworkModule.create(new AppLabelModule(), context.get());
        // CurrentMemberProvider is new for each activity; the cast to AuthService2 has to hold on
        // the shared auth repository.
        activity.getUserDataStream = new CurrentMemberProvider((AuthService2) authService.get());
      };
      injectors.put(FeedbackSelectionActivity.class, () -> feedbackSelection);
      bind(injectors, AzureB2CLoginActivity.class, instance -> {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
        // authorizationQueryParams is not scoped, so each login activity gets a new
        // query-parameter builder.
        instance.authRepository = authorizationQueryParams.get();
        // Also unscoped: a new ActivityLoginUseCase, with its own authenticate use case, per
        // activity.
        instance.initializeAndAuthenticate = activityLoginUseCase.get();
      });
      ServiceRequestSubcomponent.Factory serviceRequest = instance -> this::injectActivity;
      injectors.put(ServiceRequestActivity.class, () -> serviceRequest);
      bind(injectors, CoachmarkActivity.class, this::injectActivity);
      // No configuration turns the second push receiver on, so only the app's own one runs.
      bind(injectors, CompositingFirebaseMessagingServiceProxy.class, instance -> instance.elroNexConfig = ElroNexConfig.Disabled.INSTANCE);
      RequestInjector.Builder completedRequests = instance -> fragment -> {
        injectFragment(fragment);
        // The list provider, change flow and service items all read the shared request and message
        // streams; FeatureFlagsFactory.newInstance() and the date formatter are new per fragment.
        fragment.completedRequestsListViewModel = new CompletedRequestsViewModel(RequestListProviderFactory.newInstance(requestsWithStateUseCase.get()),
            activeRequestChangeFlow.get(), new ServiceItemsProvider(messageListProvider.get()), app.di.factories.FeatureFlagsFactory.newInstance());
        fragment.instantDateFormatter = new DateFormatter();
      };
      injectors.put(CompletedRequestsFragment.class, () -> completedRequests);
      ServicesSubcomponent.Factory services = instance -> fragment -> {
        injectFragment(fragment);
        // The services view model is new per fragment but reads the shared message list.
        fragment.serviceActionsWithSecondaryServicesViewModel = new SecondaryServicesViewModel(
            SecondaryServiceMessagesUseCaseFactory.newInstance(new ServiceItemsProvider(messageListProvider.get())));
        // activeCaseViewModel() builds a new view model on each call, over the shared change flow
        // and request stream.
        fragment.activeRequestStateViewModel = activeCaseViewModel();
      };
      injectors.put(ServicesFragment.class, () -> services);
      ActiveRequestSubcomponent.Factory activeRequest = instance -> fragment -> {
        injectFragment(fragment);
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // injector has to run while it is, and the cast needs an AppCompatActivity host.
        AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
        fragment.activeRequestStateViewModel = activeCaseViewModel();
        // The same sync manager the garage sync job service gets.
        fragment.garageSyncUseCase = vehicleSyncManager.get();
        fragment.navigator = serviceRequestManager.get();
        fragment.permissionChecker = new ActiveRequestPermissionChecker();
        // A new GalmeniaRepository per fragment, over the shared service factory.
        fragment.phManager = new GalmeniaRepository(serviceFactory.get());
        fragment.emergencyNumbersHelper = emergencyNumbersHelper(activity);
        // The presenter gets a new cancel use case on each injection, a constructor reference that
        // makes a new CancelRequestDialog for every cancel, and the host activity's fragment
        // manager to show it in.
        fragment.cancellingController = new CancelRequestPresenter(cancelServiceRequestUseCase(), CancelRequestDialog::new, activity,
            activity.getSupportFragmentManager(), coreApi.get().getResourcesRepository(), cancelingCallbackService.get());
        // Made per fragment; it creates the fragments this screen shows.
        fragment.serviceRequestFragmentProvider = new app.activerequest.FragmentFactory();
      };
      injectors.put(ActiveRequestFragment.class, () -> activeRequest);
      CancelRequestSubcomponent.Factory cancelRequest = instance -> dialog -> {
        ObjectInjectorSupport.injectObjectInjector(dialog, androidInjector.get());
        ObjectInjectorSupport.injectViewModelFactory(dialog, viewModelFactory.get());
        // The dialog gets the same callback service as the presenter above.
        dialog.cancelingCallbackService = cancelingCallbackService.get();
      };
      injectors.put(CancelRequestDialog.class, () -> cancelRequest);
      ActiveRequestMapSubcomponent.Factory activeRequestMap = instance -> fragment -> {
        injectFragment(fragment);
        // A new formatter pair per fragment.
        fragment.formatter = new SummaryDateTimeFormatter(new DateFormatter());
        // The selector gets a ResourceReader made from the context; the request stream and message
        // list are shared.
        fragment.activeRequestInfoViewModel = new RequestStatusViewModel(observeRequestsUseCase.get(), messageListProvider.get(),
            ActiveRequestSelectorFactory.newInstance(new ResourceReader(context.get())), app.di.factories.FeatureFlagsFactory.newInstance());
        fragment.miniMapFragmentProvider = new MiniMapFragmentFactory();
      };
      injectors.put(ActiveRequestMapFragment.class, () -> activeRequestMap);
      MiniMapSubcomponent.Factory miniMap = instance -> fragment -> {
        injectFragment(fragment);
        fragment.asyncHttpClient = okHttpClient.get();
        // MembershipLauncher is tied to the hosting activity, so it is built per fragment and
        // needs the fragment attached.
        fragment.clickListener = new ClubCardLauncher(new MembershipLauncher((AppCompatActivity) fragment.requireActivity()));
        fragment.locationService = configManager.get();
      };
      injectors.put(MiniMapFragment.class, () -> miniMap);
      DataInjector.Builder home = instance -> fragment -> {
        injectFragment(fragment);
        fragment.menuFragmentProvider = new HomescreenTabFactory();
        // A new JobSchedulerModule is made on every injection, and the scheduler is resolved from
        // the context.
        fragment.jobScheduler = JobSchedulerModule2.provideJobScheduler(new JobSchedulerModule(), context.get());
        // Most arguments are shared streams and stores, the same instances the ZentaTra,
        // active-request and completed-requests screens use, so changes there show here. The
        // availability check, the predicates and the wrapping providers are new for each fragment.
        fragment.homeScreenFragmentViewModel = new HomescreenViewModel2(new FeedbackVisibilityPredicate(appUpdateTracker.get()),
            new BreakdownServiceAvailability(userDataRepository.get(), vehicleDataManager.get(), vehicleColors.get()),
            new ShouldHideZentaTraUseCase(new IsFeatureHiddenUseCase(zentaTraState.get()), hideZentaTraStore.get()),
            (AuthService2) authService.get(), new DataStateProvider(statusHolder.get()), new ActiveRequestFlag(observeRequestsUseCase.get()),
            allRequestsWithFallback.get(), new InactiveRequestsProvider(RequestListProviderFactory.newInstance(requestsWithStateUseCase.get())));
        fragment.activeRequestStateViewModel = activeCaseViewModel();
      };
      injectors.put(HomeFragment.class, () -> home);
      HomescreenSubcomponent.Factory homescreen = instance -> activity -> {
        injectActivity(activity);
        // auth is read once and reused for every argument, so all of them hold the same repository
        // object.
        AuthService2 auth = (AuthService2) authService.get();
        // context.get() returns the builder's GalmeniaApp, so this cast holds. The SessionSaver
        // gets Optional.absent() for its string argument and the core background detector for the
        // session sync.
        activity.loginViewModel = ServiceModuleFactory.newInstance(auth, (GalmeniaApp) context.get(),
            new SessionStoreSync(coreApi.get().getAppBackgroundDetector(), auth, new SessionSaver(moshi.get(), documentStore.get(), Optional.<String>absent())),
            new CurrentMemberProvider(auth), new AuthRepositoryHolder(auth));
        // fetchMissingAcceptances() builds a new use case here, separate from the splash screen's
        // one.
        activity.homescreenViewModel = new HomescreenViewModel(preferencesStore.get(), fetchMissingAcceptances(), new LoggedInObservable(auth));
        // The same ConsentController the settings screen and the application see.
        activity.consentManager = consentLayerHandler.get();
        activity.pushManager = pushReceiverManager.get();
        activity.showDeprecationDialogUseCase = new ShowDeprecationDialogUseCase(new AnnouncementsManager(moshi.get(), documentStore.get()));
        activity.galmeniaUserfeedbackManager = appUpdateTracker.get();
        // A new ReviewLauncher per activity.
        activity.reviewLauncher = new ReviewLauncher();
        activity.languageSelectionRepository = languageManager.get();
        // A new factory per activity for the home fragments.
        activity.homescreenFragmentFactory = new HomeFragmentFactory();
      };
      injectors.put(HomescreenActivity.class, () -> homescreen);
      ResultInjector.Builder settingsMenu = instance -> fragment -> {
        injectFragment(fragment);
        // The help menu view model follows the shared active-request change flow.
        fragment.settingsHomeScreenViewModel = new HelpMenuViewModel(activeRequestChangeFlow.get());
        // Optional.of rejects null; the handler is new for each fragment and bound to the host
        // activity.
        fragment.settingsMenuClickHandler = Optional.<MenuItemClickHandler>of(new MenuItemHandler((AppCompatActivity) fragment.requireActivity()));
      };
      injectors.put(SettingsHomeFragment.class, () -> settingsMenu);
      StateInjector.Builder profileMenu = instance -> fragment -> {
        injectFragment(fragment);
        AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
        fragment.profileHomeScreenViewModel = new MenuViewModel((AuthService2) authService.get(), activeRequestChangeFlow.get());
        // The launcher, handler and navigator are bound to the host activity, so they are made per
        // fragment.
        fragment.profileHomeScreenMenuClickHandler = new ProfileMenuClickHandler(new MembershipLauncher(activity), activity,
            new PageNavigator(activity, new MemberPortalUrlBuilder(configManager.get())));
      };
      injectors.put(ProfileHomeFragment.class, () -> profileMenu);
      SessionInjector.Builder emergencyAidMenu = instance -> fragment -> {
        injectFragment(fragment);
        // Same change flow as the help and profile menus, so all three menus follow one active
        // request.
        fragment.nothilfeHomeScreenViewModel = new EmergencyMenuViewModel(activeRequestChangeFlow.get());
        fragment.nothilfeMenuItemClickHandler = new EmergencyAidMenuClickHandler((AppCompatActivity) fragment.requireActivity());
      };
      injectors.put(EmergencyAidHomeFragment.class, () -> emergencyAidMenu);
      bind(injectors, SettingsActivity.class, instance -> {
        injectActivity(instance);
        // Both arguments of SaveAcceptedDocuments use the one shared legal repository.
        SettingsActivityInjector.injectPreferences(instance, new SaveAcceptedDocuments(new GetAcceptedLegalDocuments(legalRepository.get()), legalRepository.get()));
        SettingsActivityInjector.injectSettingsStore(instance, languageManager.get());
        SettingsActivityInjector.injectRouter(instance, preferencesStore.get());
      });
      bind(injectors, SettingsFragment.class, instance -> {
        injectFragment(instance);
        AuthService2 auth = (AuthService2) authService.get();
        // context.get() is the application, so the cast to Application holds.
        AppComponentInjector.injectApplication(instance, (Application) context.get());
        AppComponentInjector.injectPrimaryDependency(instance, darkModeController.get());
        AppComponentInjector.injectConfigRepository(instance, consentLayerHandler.get());
        AppComponentInjector.injectDataSource(instance, new DarkModeMapper());
        AppComponentInjector.injectNetworkModule(instance, languageManager.get());
        // LoginLauncher gets the auth service lazily: the lambda is wrapped by DoubleCheck.lazy,
        // so the cast and the get() run only on the Lazy's first use, while the initialize use
        // case is built now.
        AppComponentInjector.injectSessionStore(instance, new LoginLauncher(initializeLoginSystemUseCase.get(), DoubleCheck.lazy(() -> (AuthService2) authService.get())));
        // A new PreferenceStore over the shared SharedPreferences, alongside the shared push
        // manager and the auth repository used both directly and inside LoggedInObservable.
        AppComponentInjector.injectEventBus(instance, new PushSettingsViewModel(pushReceiverManager.get(), auth, new PreferenceStore(sharedPreferences.get()), new LoggedInObservable(auth)));
      });
      // These settings screens get only the base fields.
      bind(injectors, OtherSettingsFragment.class, this::injectFragment);
      bind(injectors, VersionInfoFragment.class, this::injectFragment);
      bind(injectors, VersionsActivity.class, this::injectActivity);
      bind(injectors, DeleteAccountActivity.class, this::injectActivity);
      bind(injectors, DeleteAccountFragment.class, instance -> {
        injectFragment(instance);
        // The use cases are built per injection. The logout chain creates its own
        // ReplicationStopObserver over the shared identity repository and document store, and uses
        // the shared MSAL repository.
        instance.viewModel = DualDependencyFactory.newInstance(
            NestedDependencyFactory.newInstance(ContextDependencyFactory.newInstance(context.get())),
            AccountDeletionUseCaseFactory.newInstance((AuthService2) authService.get(), LogoutUseCaseFactory.newInstance(msalAuthRepository.get(),
                new ReplicationStopObserver(identityModelRepository.get(), documentStore.get()))));
      });
      EmergencyNumbersSubcomponent.Factory emergencyNumbers = instance -> this::injectActivity;
      injectors.put(EmergencyNumbersActivity.class, () -> emergencyNumbers);
      EmergencyNumbersFragmentSubcomponent.Factory emergencyNumbersFragment = instance -> fragment -> {
        injectFragment(fragment);
        // The helper is built for the host activity, so this needs the fragment attached to an
        // AppCompatActivity.
        fragment.viewModel = new EmergencyNumbersViewModel(emergencyNumbersHelper((AppCompatActivity) fragment.requireActivity()));
      };
      injectors.put(EmergencyNumbersFragment.class, () -> emergencyNumbersFragment);
      // The activity and both licence fragments share one view model: the list selects, the activity shows.
      LicensesActivitySubcomponent.Builder licenses = instance -> activity -> {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector.get());
        // ValueFactory builds a new view model on each activity injection; the two fragments below
        // take it from the activity.
        activity.viewModel = ValueFactory.newInstance(new LicenseHeaderRepository(new LicenseHeaderParser(moshi.get())));
      };
      injectors.put(LicensesActivity.class, () -> licenses);
      ServiceProvider.ServiceProviderHolder licenseList = instance -> fragment -> {
        injectFragment(fragment);
        // Needs a LicensesActivity host that was injected before this fragment; otherwise the cast
        // fails or the field is still null.
        fragment.viewModel = ((LicensesActivity) fragment.requireActivity()).viewModel;
      };
      injectors.put(LicenseListFragment.class, () -> licenseList);
      SecondaryServiceProvider.SecondaryServiceProviderHolder licenseDetail = instance -> fragment -> {
        injectFragment(fragment);
        // Same rule as the list fragment: the host must be an injected LicensesActivity.
        fragment.viewModel = ((LicensesActivity) fragment.requireActivity()).viewModel;
      };
      injectors.put(LicenseDetailFragment.class, () -> licenseDetail);
      // First aid: one quiz manager keeps the loaded quizzes for the list and the quiz screen.
      Provider<QuizManager> quizManager = scoped(() -> new QuizManager(documentStore.get(), moshi.get()));
      // The first-aid activities get only the dispatching injector.
      bind(injectors, FirstAidActivity.class, instance -> DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get()));
      bind(injectors, TopicsActivity.class, instance -> DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get()));
      bind(injectors, QuizzesActivity.class, instance -> DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get()));
      bind(injectors, TopicsListFragment.class, instance -> {
        injectBaseFragment(instance);
        // TopicsManager is new for each screen, unlike quizManager, which all quiz screens share.
        instance.topicsManager = new TopicsManager(documentStore.get());
      });
      bind(injectors, AllQuizzesFragment.class, instance -> {
        injectBaseFragment(instance);
        // The same scoped quizManager as TakeQuizActivity.
        instance.quizzesManager = quizManager.get();
      });
      bind(injectors, TopicCategoryActivity.class, instance -> {
        injectActivity(instance);
        instance.topicManager = new TopicsManager(documentStore.get());
        // The navigator is given the manager just assigned to the field, so these two lines must
        // stay in this order or the navigator would get null.
        instance.firstAidNavigator = new FirstAidNavigator(instance, instance.topicManager);
      });
      bind(injectors, DirectContentActivity.class, instance -> {
        injectActivity(instance);
        instance.topicManager = new TopicsManager(documentStore.get());
        // Same order rule: the field is set before the navigator reads it.
        instance.firstAidNavigator = new FirstAidNavigator(instance, instance.topicManager);
      });
      bind(injectors, TakeQuizActivity.class, instance -> {
        injectActivity(instance);
        // The shared quizManager, so quizzes loaded for the list are reused here.
        instance.quizManager = quizManager.get();
        instance.topicsManager = new TopicsManager(documentStore.get());
      });
      // Hands the job service the one PersonalDataSyncManager built in initializeLogin.
      AndroidInjector.Factory<PersonalDataSyncJobService> personalDataSync = instance -> service -> service.personalDataReplicator = personalDataSyncManager.get();
      injectors.put(PersonalDataSyncJobService.class, () -> personalDataSync);
      // One FaqModule for the component; the base URL and locale are read from it on every
      // FaqActivity injection.
      FaqModule faqModule = new FaqModule();
      bind(injectors, FaqActivity.class, instance -> {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
        // A new lookup and model factory per activity over the shared document store.
        instance.viewModel = new FaqViewModel(ModelFactory.newInstance(new CouchbaseFaqLookup(documentStore.get(), moshi.get())),
            BaseUrlProvider.provideBaseUrl(faqModule), LocaleProvider.provideLocale(faqModule));
      });
      SplashSubcomponent.Factory splash = instance -> activity -> {
        injectActivity(activity);
        // The splash view model gets its own missing-acceptances use case and a sender built from
        // host app details and the shared onboarding state.
        activity.splashViewModel = new SplashViewModel(fetchMissingAcceptances(),
            HostAppDetailsSenderFactory.newInstance(hostAppDetails.get(), onboardingStateStore.get()));
        activity.languageSelectionRepository = languageManager.get();
      };
      injectors.put(SplashActivity.class, () -> splash);
      bind(injectors, MembershipActivity.class, instance -> {
        injectActivity(instance);
        AuthService2 auth = (AuthService2) authService.get();
        // Bound when this line runs, during injection, by which time loginFlow is assigned; the
        // launcher reads the flow every time it is called.
        instance.loginScreenLauncher = loginFlow::get;
        instance.membershipViewModel = new MembershipViewModel(new AuthStatusObserver(auth), new LoggedInSingle(auth));
        instance.membershipFragmentProvider = new membership.FragmentFactory();
        // The handler is stored on the activity so the membership fragments can read it from
        // there.
        instance.interactionHandler = new MembershipDetailsInteractionHandler(instance,
            new PageNavigator(instance, new MemberPortalUrlBuilder(configManager.get())));
      });
      // The membership pages share their activity's interaction handler.
      bind(injectors, MembershipDetailsFragment.class, instance -> {
        injectFragment(instance);
        // Needs a MembershipActivity host that has already been injected, since its
        // interactionHandler is read here.
        instance.membershipDetailsInteractionHandler = ((MembershipActivity) instance.requireActivity()).interactionHandler;
      });
      bind(injectors, MembershipLoggedInFragment.class, instance -> {
        injectFragment(instance);
        instance.membershipDetailsInteractionHandler = ((MembershipActivity) instance.requireActivity()).interactionHandler;
        // The brightness increaser and lifecycle holder are new per fragment.
        instance.brightnessIncreaser = new ScreenBrightnessIncreaser();
        instance.manualLifecycleOwner = new LifecycleOwnerHolder();
      });
      bind(injectors, MembershipPageFragment.class, instance -> {
        injectFragment(instance);
        // A new cache per fragment over the shared document store.
        instance.membershipPageRepository = new MembershipCache(documentStore.get());
        instance.configManager = configManager.get();
      });
      bind(injectors, ClubCardDialog.class, instance -> {
        ObjectInjectorSupport.injectObjectInjector(instance, androidInjector.get());
        ObjectInjectorSupport.injectViewModelFactory(instance, viewModelFactory.get());
        // The cast to GalmeniaApp holds because context wraps the builder's application.
        instance.clubCardViewModel = new MembershipCardViewModel((AuthService2) authService.get(), (GalmeniaApp) context.get());
        instance.brightnessIncreaser = new ScreenBrightnessIncreaser();
      });
      bind(injectors, ImpairmentDialogFragment.class, instance -> {
        ObjectInjectorSupport.injectObjectInjector(instance, androidInjector.get());
        ObjectInjectorSupport.injectViewModelFactory(instance, viewModelFactory.get());
      });
      // Gets only the base fields.
      bind(injectors, NotificationPermissionFragment.class, this::injectFragment);
      // These helpers add more entries to injectors, and the location step also to viewModels;
      // both maps are read only during injection, so their additions are seen.
      initializeRequestSending(injectors);
      initializeLocationStep(injectors, viewModels);
      initializeRequestSteps(injectors);
      initializeRequestSummary(injectors);
      initializeAdditionalInfo(injectors);
      // The string-keyed map is empty, so only the class-keyed map above serves injections.
      this.androidInjector = () -> DispatchingAndroidInjector_Factory.newInstance(injectors,
          Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Sending a breakdown request: the sending dialog and the one controller
     * that relays its buttons to the sender that shows it; the user-data step, which sends from the
     * accident flow and otherwise hands the contact on to the next step.
     */
    private void initializeRequestSending(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
      // scoped, so one controller exists for each component.
      this.sendingController = scoped(SendingController::new);
      SendingDialogSubcomponent.Factory sendingDialog = instance -> dialog -> {
        ObjectInjectorSupport.injectObjectInjector(dialog, androidInjector.get());
        ObjectInjectorSupport.injectViewModelFactory(dialog, viewModelFactory.get());
        // The dialog's service field takes that shared controller.
        dialog.service = sendingController.get();
      };
      injectors.put(SendingDialogFragment.class, () -> sendingDialog);
      UserDataFragmentInjector.Builder userData = instance -> fragment -> {
        injectFragment(fragment);
        // A new factory returns the flow view model for the host activity each time.
        fragment.serviceRequestViewModel = serviceRequestViewModel(fragment);
        fragment.tracking = userDataRepository.get();
        // A new EmergencyNumbersRepository per fragment over the shared store and Moshi.
        fragment.resourcesRepository = new EmergencyNumbersRepository(documentStore.get(), moshi.get());
        fragment.pushManager = pushReceiverManager.get();
        fragment.serviceRequestManager = serviceRequestManager.get();
        // A constructor reference: each call creates a new SendingDialogFragment, which gets the
        // shared controller when it is injected.
        fragment.dialogProvider = SendingDialogFragment::new;
        fragment.service = sendingController.get();
      };
      injectors.put(ServiceRequestUserDataFragment.class, () -> userData);
    }

    /**
     * The new request's location step: the map with the device position, the addresses reverse
     * geocoding finds there (solvitor), the manual address with its country, the dangerous-location
     * warning; the step writes its choice into the flow's view model, which the activity holds.
     */
    private void initializeLocationStep(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors,
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModels) {
      // Not scoped: each LocationSearchViewModel gets a new geocoder chain with its own
      // CountryInfoRepository, mapper, auth interceptor and API factory. The service-factory map
      // passed in has one key, SolvitorEndpoint.
      Provider<ReverseGeocoder> reverseGeocoder = () -> GeocoderFactory.provideGeocoder(new PreferencesModule(),
          new SolvitorReverseGeocoder(serviceFactory.get(), new CountryInfoRepository(context.get(), moshi.get()), new LocationMapper(),
              Collections.<Class<?>, core.services.ServiceFactory>singletonMap(SolvitorEndpoint.class, new SolvitorApiFactory(
                  new SolvitorAuthInterceptor(coreApi.get().getCredentialsProvider(), new OptionalPasswordProvider(FeatureFlag.Companion.empty())),
                  configManager.get()))));
      // Added after viewModelFactory was assigned and still found, because factories are built
      // only at injection time over the same map.
      viewModels.put(LocationSearchViewModel.class, () -> new LocationSearchViewModel(reverseGeocoder.get()));
      // Each address form gets its own CountryInfoRepository.
      viewModels.put(AddressFormViewModel.class, () -> new AddressFormViewModel(new CountryInfoRepository(context.get(), moshi.get())));
      BreakdownLocationSubcomponent.Factory location = instance -> fragment -> {
        injectFragment(fragment);
        fragment.fragmentProvider = new app.address.form.FragmentFactory();
        // The flow view model for the host activity.
        fragment.serviceRequestViewModel = serviceRequestViewModel(fragment);
        // The resources repository comes from the core graph on every injection.
        fragment.resourcesRepository = coreApi.get().getResourcesRepository();
      };
      injectors.put(BreakdownLocationFragment.class, () -> location);
      // Both selection fragments get only the base fields.
      app.di.modules2.SettingsInjector.Builder selection = instance -> this::injectFragment;
      injectors.put(LocationSelectionFragment.class, () -> selection);
      ProfileInjector.Builder countrySelection = instance -> this::injectFragment;
      injectors.put(CountrySelectionFragment.class, () -> countrySelection);
      ServiceRequestInjector.Builder map = instance -> fragment -> {
        injectFragment(fragment);
        // A new DelegatingStringProvider per fragment, with its own dark-mode check over the
        // shared preferences.
        fragment.mapTileUrlUseCase = delegatingStringProvider.get();
        // The app's one OkHttpClient, as for the mini map.
        fragment.asyncHttpClient = okHttpClient.get();
      };
      injectors.put(LocationMapFragment.class, () -> map);
      DangerousLocationWarningSubcomponent.Factory warning = instance -> dialog -> {
        ObjectInjectorSupport.injectObjectInjector(dialog, androidInjector.get());
        ObjectInjectorSupport.injectViewModelFactory(dialog, viewModelFactory.get());
        // A new warning repository and content provider per dialog, over the shared document
        // store.
        dialog.dangerousLocationWarningViewModel = new DangerousLocationWarningViewModel(
            new WarningContentProvider(new DangerousLocationWarningRepository(documentStore.get())));
      };
      injectors.put(DangerousLocationWarningDialog.class, () -> warning);
      SummarySubcomponent.Factory locationChanged = instance -> dialog -> {
        ObjectInjectorSupport.injectObjectInjector(dialog, androidInjector.get());
        ObjectInjectorSupport.injectViewModelFactory(dialog, viewModelFactory.get());
        // A new fragment factory per dialog.
        dialog.fragmentProvider = new app.address.form.FragmentFactory();
      };
      injectors.put(LocationChangedFragment.class, () -> locationChanged);
    }

    /**
     * The new request's steps after the location: each step writes its choice into the flow's one
     * ServiceRequestViewModel, which lives in ServiceRequestActivity's view model store.
     */
    private void initializeRequestSteps(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
      BreakdownTypeSubcomponent.Factory breakdownType = instance -> fragment -> {
        injectBaseFragment(fragment);
        // This step uses breakdown.BreakdownViewModel; the damage step below uses the separate
        // app.breakdown one.
        fragment.viewModel = new breakdown.BreakdownViewModel();
        fragment.serviceRequestViewModel = serviceRequestViewModel(fragment);
      };
      injectors.put(BreakdownTypeSelectionFragment.class, () -> breakdownType);
      VehicleTypeSelectionInjector.Builder vehicleType = instance -> fragment -> {
        injectBaseFragment(fragment);
        fragment.viewModel = new VehicleTypeViewModel();
        fragment.serviceRequestViewModel = serviceRequestViewModel(fragment);
      };
      injectors.put(VehicleTypeSelectionFragment.class, () -> vehicleType);
      BicycleTypeSelectionInjector.Builder bicycleType = instance -> fragment -> {
        injectBaseFragment(fragment);
        // BicycleTypeViewModel takes the flow view model as a constructor argument instead of
        // having it set on the fragment.
        fragment.bicycleTypeViewModel = new BicycleTypeViewModel(serviceRequestViewModel(fragment), new VehicleDataUpdater());
      };
      injectors.put(BicycleTypeSelectionFragment.class, () -> bicycleType);
      BicycleLicenseplateInjector.Builder licensePlate = instance -> fragment -> {
        injectFragment(fragment);
        // Same pattern: the flow view model and a new updater go into the constructor.
        fragment.viewModel = new BicycleVehicleViewModel(serviceRequestViewModel(fragment), new VehicleDataUpdater());
      };
      injectors.put(BicycleLicenseplateFragment.class, () -> licensePlate);
      VehicleSelectionInjector.Builder vehicleSelection = instance -> fragment -> {
        injectBaseFragment(fragment);
        // VehicleSelectionSetters sets the fields; the list view model here is the
        // app.vehiclefragment one, not the garage's VehicleListViewModel.
        VehicleSelectionSetters.setVehicleList(fragment, serviceRequestViewModel(fragment));
        VehicleSelectionSetters.setVehicleAdapter(fragment, new app.vehiclefragment.VehicleListViewModel(vehicleDataManager.get(), new PlateLabelFormatter()));
      };
      injectors.put(VehicleSelectionFragment.class, () -> vehicleSelection);
      ValroTroInjector.Builder ownership = instance -> fragment -> {
        injectBaseFragment(fragment);
        // The ownership view model is new per fragment; only the flow view model is shared.
        fragment.viewModel = new ValroTroViewModel();
        fragment.serviceRequestViewModel = serviceRequestViewModel(fragment);
      };
      injectors.put(ValroTroFragment.class, () -> ownership);
      DamageTypeSelectionInjector.Builder damageType = instance -> fragment -> {
        injectBaseFragment(fragment);
        // The app.breakdown view model, unlike the breakdown type step.
        fragment.viewModel = new app.breakdown.BreakdownViewModel();
        fragment.serviceRequestViewModel = serviceRequestViewModel(fragment);
      };
      injectors.put(DamageTypeSelectionFragment.class, () -> damageType);
    }

    /**
     * The new request's summary step: the cards of what the flow's ServiceRequestViewModel holds,
     * the location recheck against the farthest distance the content database allows, and sending
     * through the same parts as the user-data step.
     */
    private void initializeRequestSummary(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
      RequestSummaryFragmentInjector.Builder summary = instance -> fragment -> {
        injectFragment(fragment);
        fragment.serviceRequestViewModel = serviceRequestViewModel(fragment);
        // The formatters and the resource reader are new per fragment; the distance provider reads
        // the shared document store.
        fragment.requestSummaryViewModel = new RequestSummaryViewModel(new PlateLabelFormatter(),
            new SummaryDateTimeFormatter(new DateFormatter()), new ResourceReader(context.get()),
            new MaxLocationDistanceProvider(documentStore.get()));
        fragment.service = sendingController.get();
        fragment.serviceRequestManager = serviceRequestManager.get();
        fragment.pushManager = pushReceiverManager.get();
        fragment.resourcesRepository = new EmergencyNumbersRepository(documentStore.get(), moshi.get());
        // dialogProvider creates SendingDialogFragment, the class bound in
        // initializeRequestSending, so each dialog gets the shared controller when injected.
        fragment.dialogProvider = SendingDialogFragment::new;
      };
      injectors.put(RequestSummaryFragment.class, () -> summary);
    }

    /**
     * The new request's additional-info step: the note for the helper and the time window go
     * into the flow's view model; the system status says whether the step offers going on.
     */
    private void initializeAdditionalInfo(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
      app.di.modules2.AdditionalInfoSubcomponent.Factory additionalInfo = instance -> fragment -> {
        injectFragment(fragment);
        // A new GalmeniaRepository over the shared service factory, together with the flow view
        // model.
        fragment.viewModel = new de.renmeno.mobile.galmenia.ui.servicerequests.v340.additionalinfo.AdditionalInfoState(
            new GalmeniaRepository(serviceFactory.get()), serviceRequestViewModel(fragment));
      };
      injectors.put(de.renmeno.mobile.galmenia.ui.servicerequests.v340.additionalinfo.AdditionalInfoFragment.class, () -> additionalInfo);
    }

    private ServiceRequestViewModel serviceRequestViewModel(Fragment fragment) {
      // A new factory on every call returns the flow view model. The activity is passed as a
      // method reference, so requireActivity runs only when the factory asks for it, and throws if
      // the fragment is detached at that moment.
      return new app.di.modules2.ViewModelFactory(new ServiceRequestModule(), fragment::requireActivity, new ApiConfigProvider()).get();
    }

    /**
     * Legal documents: the latest versions in the content database and the user's acceptances,
     * read and saved through one repository.
     */
    private void initializeLegal() {
      // scoped, so every legal use case below reads and saves through one repository.
      this.legalRepository = scoped(() -> new LegalRepository(moshi.get(), documentStore.get()));
      // Not scoped: each use case built below gets its own GetLatestDocument and
      // GetAcceptedLegalDocuments, all over the one repository.
      Provider<GetLatestDocument> latestDocument = () -> new GetLatestDocument(legalRepository.get());
      Provider<GetAcceptedLegalDocuments> acceptedDocuments = () -> new GetAcceptedLegalDocuments(legalRepository.get());
      // A new comparator pair on each get(); the legacy and versioned savers each get their own.
      Provider<DocumentCompatibilityComparator> comparator = () -> new DocumentCompatibilityComparator(new LegalDocumentMajorVersionsComparator());
      // Built anew on each get(); its parts share only the legal repository and host app details.
      this.saveLegalDocument = () -> new SaveLegalDocument(latestDocument.get(), acceptedDocuments.get(),
          new SaveLegacyLegalDocument(legalRepository.get(), comparator.get()),
          new SaveVersionedLegalDocument(legalRepository.get(), comparator.get()), hostAppDetails.get());
      // The acceptance check mirrors the saver: latest document, accepted documents and the two
      // version checks.
      this.documentAcceptanceChecker = () -> new IsLegalDocumentAccepted(latestDocument.get(), acceptedDocuments.get(),
          new IsLatestLegacyLegalDocumentAccepted(comparator.get()),
          new IsLatestVersionedLegalDocumentAccepted(comparator.get(), hostAppDetails.get()));
      // The attachment name is resolved from the latest document and the host app details.
      this.documentUrlResolver = () -> new GetLegalDocumentAttachmentName(latestDocument.get(), hostAppDetails.get());
    }

    /**
     * The request and message streams: one of each for the app, since they hold the subjects and
     * caches every screen that shows a request reads from.
     */
    private void initializeRequests() {
      // One holder, shared by the reporter, the dismisser, the fallback list and cancelling.
      this.messageStateHolder = scoped(MessageStateHolder::new);
      // StoreFactory.create receives the lambda as a provider, and scoped keeps the first
      // repository it yields. The error reporter and the separate dismisser instances all write to
      // the same MessageStateHolder.
      this.messageRepository = scoped(StoreFactory.create(new PreferencesModule(), () -> new CachedMessageRepository(messageStore.get(),
          new LatestMessageClient(serviceFactory.get(), new ResultMapper()), new SingleMessageClient(serviceFactory.get(), new ResultMapper()),
          ApiErrorReporterFactory.newInstance(messageStateHolder.get(), ErrorDismisserFactory.newInstance(messageStateHolder.get())),
          ErrorDismisserFactory.newInstance(messageStateHolder.get()))));
      // One colour cache, shared by the navigation controller, the garage mappers, breakdown
      // availability and the vehicle form.
      this.vehicleColors = scoped(() -> new VehicleColorsCache(documentStore.get(), moshi.get()));
      // Built once from the shared message repository and request manager, plus a navigation
      // controller made from the context and colour cache.
      this.channelMessagesCache = scoped(() -> ReportManagerFactory.newInstance(messageRepository.get(), serviceRequestManager.get(),
          ObserveServiceRequestMessagesUseCaseFactory.newInstance(messageRepository.get(),
              NavigationControllerFactory.newInstance(context.get(), AppConfigFactory.newInstance(), DeviceInfoFactory.newInstance(context.get()), vehicleColors.get()))));
      // Shared message list, read by many screens and view models.
      this.messageListProvider = scoped(() -> MessageListProviderFactory.newInstance(channelMessagesCache.get()));
      // ChannelMessagesLoaderFactory gets a Lazy over channelMessagesCache, so the cache is built
      // on the loader's first use rather than with the stream.
      this.activeServiceRequestsStream = scoped(() -> ActiveServiceRequestsStreamFactory.newInstance(serviceRequestRepository.get(),
          ChannelMessagesLoaderFactory.newInstance(DoubleCheck.lazy(channelMessagesCache)), RequestExpiryFilterFactory.newInstance(configManager.get())));
      // Each stream builds on the one before: request state from the messages and active requests;
      // the fallback list, observed requests and change flow from it. All are scoped, so every
      // screen subscribes to the same objects.
      this.requestsWithStateUseCase = scoped(() -> RequestsWithStateUseCaseFactory.newInstance(messageListProvider.get(),
          activeServiceRequestsStream.get(), RequestStateResolverFactory.newInstance()));
      this.allRequestsWithFallback = scoped(() -> AllRequestsWithFallbackFactory.newInstance(messageStateHolder.get(), requestsWithStateUseCase.get()));
      this.observeRequestsUseCase = scoped(() -> ObserveRequestsUseCaseFactory.newInstance(requestsWithStateUseCase.get()));
      this.activeRequestChangeFlow = scoped(() -> ActiveRequestChangeFlowFactory.newInstance(observeRequestsUseCase.get()));
      // Not scoped: each get() builds a new provider with its own dark-mode check.
      this.delegatingStringProvider = () -> DelegatingStringProviderFactory.newInstance(DelegatingStringProviderInnerFactory.newInstance(configManager.get(),
          new DarkModeEnabledCheck(context.get(), new DarkModeSettingRepository(sharedPreferences.get()))));
      // Driver tracking is on: the active request's mini map follows the driver.
      this.driverTrackingStatusFlow = scoped(() -> DriverTrackingStatusFlowFactory.newInstance(observeRequestsUseCase.get(), FeatureFlag.Companion.of(Boolean.TRUE)));
      // The cancel dialog and the presenter that shows it share the callbacks.
      this.cancelingCallbackService = scoped(CancelingCallbackService::new);
      // The map tiles are loaded with a plain client: the core graph keeps its own client to itself.
      this.okHttpClient = scoped(OkHttpClient::new);
      // Must follow sharedPreferences, which initializeVehicles passes as a provider object;
      // everything else there it reads lazily.
      initializeVehicles();
      // Shared by the splash sender and the onboarding router.
      this.onboardingStateStore = scoped(() -> new OnboardingStateStore(preferencesStore.get(), sharedPreferences.get()));
    }

    /**
     * The garage: the user's vehicles in the content database, synchronised with the backend's
     * garage, and the sync state shared by the screens and the sync job.
     */
    private void initializeVehicles() {
      // Local and scoped: the garage mapper and the vehicle data mapper share one
      // EmissionStandardManager, while the vehicle form makes its own.
      Provider<EmissionStandardManager> emissionStandards = scoped(() -> new EmissionStandardManager(documentStore.get(), moshi.get()));
      // Scoped locally: the data manager and both sync steps use one garage repository.
      Provider<GarageRepository> garageRepository = scoped(() -> new GarageRepository(serviceFactory.get(),
          new GarageVehicleMapper(vehicleColors.get(), emissionStandards.get()), moshi.get()));
      // Reads identityModelRepository and authService, both assigned in initializeLogin; the
      // mapper shares the colour cache and emission standards with the garage mapper.
      this.vehicleDataManager = scoped(() -> new VehicleDataManager(
          new VehicleRepository(documentStore.get(), moshi.get(), new VehicleDataMapper(moshi.get(), vehicleColors.get(), emissionStandards.get())),
          serviceFactory.get(), identityModelRepository.get(), (AuthService2) authService.get(), garageRepository.get()));
      // Written by the sync manager's StatusSaver and read by the home screen through
      // DataStateProvider.
      this.statusHolder = scoped(StatusHolder::new);
      // GarageSynchronizer and GarageSync get the same garage repository and data manager;
      // LoggedInObservable is built from the shared auth repository.
      this.vehicleSyncManager = scoped(() -> new VehicleSyncManager(new GarageSynchronizer(garageRepository.get(), vehicleDataManager.get()),
          new GarageSync(garageRepository.get(), vehicleDataManager.get()), new StatusSaver(statusHolder.get()), vehicleDataManager.get(),
          new LoggedInObservable((AuthService2) authService.get())));
      // Receives the sharedPreferences provider object, so that field has to be assigned before
      // this line runs.
      this.hideZentaTraStore = scoped(SharedPreferencesStoreFactory.create(new PreferencesModule(), sharedPreferences));
      // One feature state, shared by the ZentaTra and home screens.
      this.zentaTraState = scoped(() -> new ZentaTraStateHolder(new ZentaTraFeatureInfo(), new MapFeatureRegistry<String>()));
    }

    /**
     * The vehicle form: the edit screen's fragment gets the provider that adds the form
     * (VehicleEditFragment2) as its child, and the form its view model (catalogue, colours and
     * emission standards, saving through the garage's manager) and its field adapters.
     */
    private void initializeVehicleForm(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
      ViewMembersInjector.Factory vehicleEditFragment = instance -> fragment -> {
        injectFragment(fragment);
        // The form provider is bound to this fragment instance.
        fragment.setVehicleFormProvider(new FragmentVehicleFormProvider(fragment));
      };
      injectors.put(VehicleEditFragment.class, () -> vehicleEditFragment);
      ScreenMembersInjector.Factory vehicleForm = instance -> fragment -> {
        injectBaseFragment(fragment);
        // Loaders and save use cases are made per form. manufacturers and series each go both to
        // the view model and to VehicleSelectionUseCase, so both use the same loader objects;
        // saveVehicles is also wrapped by SaveVehicleUseCase.
        ManufacturerLoader manufacturers = new ManufacturerLoader(vehicleDataManager.get());
        SeriesLoader series = new SeriesLoader(vehicleDataManager.get());
        SaveVehiclesUseCase saveVehicles = new SaveVehiclesUseCase(vehicleDataManager.get());
        // The first flag is fixed on; the emission standards come from a new manager, not the
        // garage's scoped one.
        fragment.vehicleEditViewModel = new VehicleFormViewModel(FeatureFlag.Companion.of(Boolean.TRUE), saveVehicles,
            new SaveVehicleUseCase(saveVehicles), manufacturers, series, new ColorsUseCase(vehicleColors.get()),
            new EmissionStandardLoader(new EmissionStandardManager(documentStore.get(), moshi.get())),
            new VehicleSelectionUseCase(manufacturers, series));
        // New adapters per form.
        fragment.vehicleEditAdaptersHost = new VehicleFilterAdapters();
      };
      injectors.put(VehicleEditFragment2.class, () -> vehicleForm);
    }

    private CancelServiceRequestUseCase cancelServiceRequestUseCase() {
      // Built on each call; the service is created through the shared service factory with an
      // empty map, and the cancelled-message factory from the context.
      return new CancelServiceRequestUseCase(serviceRequestManager.get(), messageRepository.get(), new CancelledMessageFactory(context.get()),
          messageStateHolder.get(), new MessageSaver(messageStore.get()),
          serviceFactory.get().createService(ServiceRequestService.class, Collections.emptyMap()),
          new CancelServiceRequestUseCase.CurrentLanguageProvider());
    }

    /** Which onboarding pages and legal documents the user still has to see and accept. */
    private FetchMissingAcceptancesUseCase fetchMissingAcceptances() {
      // configs goes both into the merged provider and straight to the router, so both read the
      // same object; the sanitizer gets option indices through a method reference bound to tiles.
      OnboardingConfigProviderImpl configs = new OnboardingConfigProviderImpl();
      TileFragmentFactory tiles = new TileFragmentFactory(new BuiltInScreensFactory());
      // Combines onboarding routing, the unaccepted-legal-documents check and acceptance
      // generation; all parts are new per call except the shared stores they read.
      return FetchMissingAcceptancesUseCaseFactory.newInstance(
          new OnboardingRouter(onboardingStateStore.get(), new OnboardingRouter.MergedConfigProvider(configs, new OnboardingConfigSanitizer(tiles::getOptionIndices)),
              new AppVersionCodeProvider(hostAppDetails.get()), configs),
          UnacceptedLegalDocumentsUseCaseFactory.newInstance(documentAcceptanceChecker.get(), new ServiceNamesProvider()),
          new GenerateMissingAcceptancesUseCase());
    }

    private ActiveCaseViewModel activeCaseViewModel() {
      // A new view model on each call, over the shared change flow and request stream.
      return ChecklistCoordinatorFactory.newInstance(activeRequestChangeFlow.get(), observeRequestsUseCase.get());
    }

    private EmergencyNumbersHelper emergencyNumbersHelper(AppCompatActivity activity) {
      // A new helper on each call, tied to the given activity and a new ActivityModule.
      return PresenterProvider.newInstance(new ActivityModule(), activity, coreApi.get().getResourcesRepository());
    }

    /**
     * Generic helper for the common case of one injector per class.
     */
    private static <T> void bind(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors,
        Class<T> type, AndroidInjector<T> injector) {
      // Ignores the instance passed to create() and returns the same injector every time.
      AndroidInjector.Factory<T> factory = instance -> injector;
      injectors.put(type, () -> factory);
    }

    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // The dispatcher built for Object is reused for fragments: generics are erased at run time,
      // so the cast through a wildcard succeeds and lookups stay keyed by class.
      return (DispatchingAndroidInjector<Fragment>) (DispatchingAndroidInjector<?>) androidInjector.get();
    }

    private void injectActivity(BaseInjectActivity instance) {
      // Each of these get() calls builds a new dispatcher, all over the same map.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
      FragmentInjectorSupport.injectChildFragmentInjector(instance, fragmentInjector());
      // The activity's view-model factory is new, over the shared map.
      FragmentInjectorSupport.injectViewModelFactory(instance, viewModelFactory.get());
    }

    /**
     * Sets no view-model factory, unlike injectFragment; screens that use it get their view models
     * set directly.
     */
    private void injectBaseFragment(BaseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
      DialogInjectorSupport.injectFragmentInjector(instance, fragmentInjector());
    }

    /**
     * The usual fragment path: dispatching injector, child-fragment injector and view-model
     * factory.
     */
    private <T extends ViewBinding> void injectFragment(BaseBindingDaggerFragment<T> instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
      ChildFragmentViewModelSupport.injectChildFragmentInjector(instance, fragmentInjector());
      ChildFragmentViewModelSupport.injectViewModelFactory(instance, viewModelFactory.get());
    }

    private void injectOnboardingFlowActivity(OnboardingFlowActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
      // One queue per flow: the view model and the fragment provider share it.
      ConsentStateQueue queue = new ConsentStateQueue();
      // The same BuiltInScreensFactory serves the tile factory and the fragments provider.
      BuiltInScreensFactory builtIn = new BuiltInScreensFactory();
      instance.onboardingViewModel = new OnboardingViewModel(queue);
      OnboardingModule onboardingModule = new OnboardingModule();
      // The navigator is built for this activity from the fragments provider, which gets the host
      // screens, the built-ins and the same queue as the view model.
      instance.screensInflator = onboardingModule.createNavigator(instance,
          onboardingModule.createFragmentsProvider(Optional.<HostScreensFactory>of(new TileFragmentFactory(builtIn)), builtIn, queue));
    }

    private void injectStaticContentWebViewActivity(StaticContentWebViewActivity instance) {
      injectActivity(instance);
      // One stream use case per activity, over a new legal document repository and the shared
      // document store.
      GetStaticContentStreamUseCase contentStream = new GetStaticContentStreamUseCase(context.get(),
          new LegalDocumentRepository(documentStore.get(), moshi.get()), documentStore.get());
      // Every WebViewClientFactory this lambda makes shares contentStream, which is also stored in
      // the field below.
      instance.staticContentWebViewClientFactory = configuration -> new WebViewClientFactory(configuration, contentStream);
      instance.getStaticContentStreamUseCase = contentStream;
      instance.viewModel = new StaticContentUrlProvider();
    }

    /** A binding made once and shared, like Dagger's scoped bindings. */
    private static <T> Provider<T> scoped(Provider<T> provider) {
      // DoubleCheck.provider returns its argument unchanged if it is already a DoubleCheck;
      // otherwise it wraps it so get() computes the value once under a lock and then returns the
      // stored value.
      return DoubleCheck.provider(provider);
    }

    /**
     * Sign-in (Azure B2C through MSAL): the login system, the account and session it keeps, and the
     * login flow. The flow and the repository need each other; the flow takes them lazily.
     */
    private void initializeLogin() {
      // scoped; the MSAL loader and the config provider each get their own parser, and the asset
      // loader gets a new MsalConfigModule.
      this.b2cAuthManager = scoped(() -> new B2CAuthManager(
          new MsalApplicationLoader(context.get(), MsalConfigFileSyncFactory.newInstance(new LoginConfigCache(context.get()), new B2CAuthConfigParser(moshi.get()))),
          AuthConfigProviderFactory.newInstance(AuthConfigProviderDependenciesFactory.newInstance(
              new AssetB2CAuthConfigLoader(context.get(), new B2CAuthConfigurationsListParser(moshi.get()), ServiceNameProvider.provideName(new MsalConfigModule())),
              configManager.get(), ContextFactory.newInstance(context.get())))));
      // Not scoped: each silent-params or acquire-token factory gets new URLs over the shared B2C
      // manager.
      Provider<AuthUrlsProvider> authUrls = () -> new AuthUrlsProvider(new AzureBaseUrlProvider(configManager.get()), b2cAuthManager.get());
      // Scoped locally. Its lambda calls loginFlow.get(), so the first sessionManager.get() has to
      // come after loginFlow is assigned near the end of this method.
      Provider<SessionManager> sessionManager = scoped(() -> new SessionManager(context.get(), serviceFactory.get(), moshi.get(), coreApi.get().getTopmostActivityDetector(), loginFlow.get()));
      // One manager: it holds the running personal-data sync and its subscriptions.
      this.personalDataSyncManager = scoped(() -> new PersonalDataSyncManager(coreApi.get(), (AuthService2) authService.get(), sessionManager.get(),
          documentStore.get(), new ReplicatorFactory(identityModelRepository.get(), documentStore.get(), ReplicatorStateMapperFactory.newInstance()),
          new SyncFlag()));
      // Shared by the account manager, the sync manager, the replicator factory, the vehicle data
      // manager and account deletion.
      this.identityModelRepository = scoped(() -> new IdentityModelRepository(documentStore.get(), moshi.get(), context.get()));
      // The membership repository gets Optional.absent() for its second argument.
      this.accountManager = scoped(() -> new AccountManager(identityModelRepository.get(),
          sessionManager.get(), serviceFactory.get(), new MembershipDatabarsRepository(serviceFactory.get(), Optional.absent())));
      // Silent token parameters use a new URL provider each time this repository is built, which
      // happens once.
      this.msalAuthRepository = scoped(() -> new MsalAuthRepository(accountManager.get(), new SilentParamsFactory(authUrls.get()), b2cAuthManager.get()));
      // Not scoped: each get() builds a new logout use case over the shared B2C manager and MSAL
      // repository.
      this.logoutUseCase = () -> new LogoutUseCase(b2cAuthManager.get(), msalAuthRepository.get());
      // The repository is built first and only then given its initializer, because the initializer
      // needs the repository itself; calling authService.get() inside this lambda would call back
      // into this provider before it has a value.
      this.authService = scoped(() -> {
        MsalAuthRepository msal = msalAuthRepository.get();
        MsalAuthRepository2 repository = new MsalAuthRepository2(msal, new LoginStateStore(msal), new UserDataStreamMediator(msal));
        repository.setInitializeLoginSystemUseCase(InitializeLoginSystemUseCaseFactory.newInstance(repository, logoutUseCase.get()));
        return repository;
      });
      // Not scoped: each get() builds a new initializer over the shared auth service.
      this.initializeLoginSystemUseCase = () -> InitializeLoginSystemUseCaseFactory.newInstance(authService.get(), logoutUseCase.get());
      // Not scoped: each get() gets a new encoder and parameter factory.
      this.authorizationQueryParams = () -> new AuthorizationQueryParamsBuilder(new AdditionalQueryParamsFactory(new LoginQueryParamsEncoder(moshi.get()), b2cAuthManager.get(), context.get()));
      // The authenticate use case gets a new acquire-token factory and query builder each time.
      Provider<app.auth.login.AuthenticateUseCase> authenticate = () -> AuthenticateUseCaseFactory.newInstance(msalAuthRepository.get(), accountManager.get(),
          new DefaultAcquireTokenParamsFactory(authUrls.get()),
          authorizationQueryParams.get(), FeatureFlag.Companion.empty());
      // Not scoped, so every login activity gets its own use case.
      this.activityLoginUseCase = () -> ActivityLoginUseCaseFactory.newInstance(authenticate.get(), logoutUseCase.get());
      // Bound method references: initializeLoginSystemUseCase and activityLoginUseCase are read
      // when the references are made, so both must already be assigned or this line throws.
      Provider<app.provider.LoginFlowController> loginFlowController = scoped(ProviderFactory.create(initializeLoginSystemUseCase::get,
          activityLoginUseCase::get, () -> (AuthService2) authService.get()));
      // Has to be set before the line below, which calls authService.get(); that builds the MSAL
      // repository, account manager and session manager, and the session manager's lambda calls
      // loginFlow.get().
      this.loginFlow = loginFlowController::get;
      // Calls marked AUTH_TYPE:OAUTH carry the signed-in user's token (the core client's auth interceptor).
      coreApi.get().getAuthHookup().setHeaderProvider(new AuthorizationHeaderProvider((AuthService2) authService.get()));
    }

    private ConsentController createConsentController() {
      Map<Class<? extends ConsentDependency>, javax.inject.Provider<ConsentDependency>> dependencies = new HashMap<>();
      // A new Crashlytics dependency on each lookup.
      dependencies.put(CrashlyticsConsentDependency.class, CrashlyticsConsentDependency::new);
      // Analytics runs only with its consent.
      ServiceModule serviceModule = new ServiceModule();
      // UseCaseFactory.create wraps the TrackingModule lambda with the same serviceModule that
      // DatabaseFactory reads.
      dependencies.put(TrackingModule.class, UseCaseFactory.create(serviceModule, () -> new TrackingModule(
          new TrackingInitializer(context.get(), hostAppDetails.get()), DatabaseFactory.provideDatabase(serviceModule), hostAppDetails.get())));
      // The dependency map reaches ConsentDependencyService through ViewModelInitializers; the
      // save registry and listener set are new here and live as long as the scoped controller
      // does.
      return new ConsentController(
          new ConsentManager(new CmpConsentToolFactory(context.get()), hostAppDetails.get()),
          new ConsentActivationCoordinator(new ConsentDependencyService(new ViewModelInitializers(Optional.of(dependencies))), new ConsentSaveRegistry()),
          new ConsentListenerSet());
    }

    @Override
    public void inject(GalmeniaApp instance) {
      // Hands objects to the application; almost all of them are scoped, so the app holds the same
      // instances the screens get.
      ZenleRex.setCoreServices(instance, coreApi.get());
      ZenleRex.setNetworkManager(instance, pushReceiverManager.get());
      ZenleRex.setDataStore(instance, darkModeController.get());
      ZenleRex.setPushHandler(instance, appUpdateTracker.get());
      ZenleRex.setSessionManager(instance, languageManager.get());
      ZenleRex.setStorage(instance, userDataRepository.get());
      // Unlike the others, this provider is not scoped, so the application gets a scheduler of its
      // own, over the shared WorkManager.
      ZenleRex.setLocationProvider(instance, deleteAllMessagesScheduler.get());
      ZenleRex.setTracker(instance, userDataProvider.get());
      // SessionStoreFactory's result over the shared consent controller.
      ZenleRex.setSettings(instance, consentManagerConfig.get());
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
      // Returns a new dispatcher on each call; all of them share the one injectors map.
      return androidInjector.get();
    }
  }
}
