/*
 * Builds the app-wide object graph from the Application and exposes it to Android. The constructor
 * assigns every binding as a provider or small factory, and real objects are built later, on
 * get(). Most services are SwitchingProviders whose numeric id selects one case of a switch, often
 * wrapped in ScopedProvider. SingleProvider memoizes the HTTP stack: one Gson and a fresh OkHttp
 * builder per client feed a plain client, an authenticated client and a classroom client, each
 * behind its own Retrofit. Subcomponent factories receive this component and read its public
 * fields; createActivityInjector() and createWorkerFactory() hand the graph to the framework by
 * class and by worker class name.
 */
package app.di.subcomponents;

import android.app.Application;
import android.content.Context;
import animation.DefaultViewAnimator;
import animation.ViewAnimator;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import api.NotificationApi;
import app.crashlytics.ExceptionRecorder;
import app.crashlytics.LogExceptionRecorder;
import app.di.factories.ApiClientProvider;
import app.di.factories.ApiUrlFactory;
import app.di.factories.AppModule;
import app.di.factories.DefaultLanguageCodeFactory;
import app.di.factories.DispatchingWorkerFactory;
import app.di.factories.GsonProvider;
import app.di.factories.HttpLogLevelFactory;
import app.di.factories.HttpLoggingInterceptorFactory;
import app.di.factories.LocaleFactory;
import app.di.factories.NetworkModule;
import app.di.factories.OkHttpClientBuilderProvider;
import app.di.factories.OsVersionFactory;
import app.di.factories.ProdFlavorFactory;
import app.di.factories.RetrofitApiFactory;
import app.di.factories.RetrofitFactory;
import app.di.factories.WorkManagerFactory;
import app.di.internal.InstanceFactory;
import app.di.internal.Provider;
import app.di.internal.ScopedProvider;
import app.event.bus.EventBus;
import app.event.bus.EventBusImpl;
import com.google.gson.Gson;
import notification.NotificationRepository;
import notification.NotificationRepositoryFactory;
import okhttp3.OkHttpClient;
import permission.PermissionRequester;
import permission.PermissionRequesterImpl;
import retrofit2.Retrofit;
import com.belriria.student.feature.onboarding.OnboardingActivity;
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment;
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import factory.AppWorkerFactory;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import analytics.AnalyticsImpl;
import analytics.ConnectionErrorLogger;
import analytics.DataStore;
import analytics.ErrorHandler;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import androidx.datastore.preferences.core.Preferences;
import api.ClassroomApi;
import api.DeviceApi;
import api.LessonEvaluationApi;
import api.SettingsApi;
import api.SubscriptionApi;
import api.UserApi;
import app.billing.ProductRepository;
import app.billing.ProductRepositoryImpl;
import app.chatbot.UuidIdGenerator;
import app.crypto.di.CipherSessionFactory;
import app.deeplink.DeeplinkActionObserverImpl;
import app.deeplink.DeeplinkParserSet;
import app.deeplink.DeeplinkProcessor;
import app.device.DeviceRegistrar;
import app.device.DeviceRepositoryImpl;
import app.di.factories.ChatbotModule;
import app.di.factories.DatabaseFactory;
import app.di.factories.LocaleProvider;
import app.di.factories.NetworkTypeFactory;
import app.di.factories.OkHttpClientWithGsonFactory;
import app.di.factories.PreferencesDataStoreFactory;
import app.di.factories.ProtoDataStoreFactory;
import app.di.factories.SecretRepositoryFactory;
import app.di.usersettings.UserSettingsRepository;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.locale.ActivityTracker;
import app.locale.ActivityTrackerProvider;
import app.locale.AppLocaleController;
import app.locale.AppLocaleControllerImpl;
import app.login.AuthenticatorApi;
import app.login.AuthenticatorImpl;
import app.login.DeviceRegisterProvider;
import app.login.DktIdentityProviderImpl;
import app.login.GoogleLoginService;
import app.login.GoogleLoginServiceProvider;
import app.prefs.factory.LegacyMigrator;
import app.pricing.PriceCalculator;
import app.pricing.PriceCalculatorFactory;
import app.pricing.PriceFormatter;
import app.pricing.PriceFormatterFactory;
import app.pricing.PriceLabelerImpl;
import app.push.FcmTokenProvider;
import app.settings.AppSettingsRepository;
import app.settings.ImageLoader;
import app.settings2.AppSettings;
import app.startlogger.AppStartLogger;
import app.startlogger.AppStartLoggerImpl;
import app.streak.StreakWidgetPrefs;
import app.user.repository.UserRepository;
import app.user.repository.UserRepositoryImpl;
import classroom.ClassroomRepository;
import classroom.ClassroomRepositoryImpl;
import com.appsflyer.AppsFlyerLib;
import com.belriria.student.feature.billing.billing_client.PlayStoreBillingClient;
import com.belriria.student.persistence.BelririaDatabase;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import crypto.TokenCipher;
import database.converters.UserTypeConverters;
import datetime.DateTimeProvider;
import deeplink.DeeplinkHandler;
import deeplink.DefaultHandler;
import deeplink.DktRedirectHandler;
import deeplink.FallbackHandler;
import deeplink.HomeHandler;
import deeplink.LinkTargetHandler;
import deeplink.PassiveHandler;
import deeplink.ReferralHandler;
import deeplink.ScreenHandler;
import deeplink.WelcomeHandler;
import feature.deeplink.resolver.DestinationResolverImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import lesson.LessonRepository;
import lesson.LessonRepositoryImpl;
import okhttp3.Interceptor;
import support.feedback.EmailClient;
import support.feedback.EmailClientImpl;
import support.feedback.ScreenshotTakerImpl;
import app.user.dao.UserDao;
import java.util.LinkedHashMap;
import app.di.factories.AppForegroundCheckFactory;
import app.push.NotificationFactory;
import app.push.NotificationHandler;
import com.belriria.student.push.PushNotificationService;
import com.belriria.student.worker.device_register.DeviceRegisterWorkerFactory;
import com.belriria.student.worker.verify_pending_purchase.VerifyPendingPurchaseWorker;
import com.belriria.student.worker.device_register.DeviceRegisterWorker;
import com.belriria.student.worker.verify_pending_purchase.VerifyPendingPurchaseWorkerFactory;
import com.belriria.student.feature.billing.discount_success.NorriRioFragment;
import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment;
import com.belriria.student.feature.billing.info.InfoFragment;
import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment;
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment;
import app.di.factories.ReviewApiFactory;
import app.di.translation.OpenAITranslationApi;
import app.di.translation.TranslationService;
import app.di.translation.TranslationServiceFactoryImpl;
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment;
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment;
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment;
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment;
import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment;
import com.belriria.student.feature.billing.store_error.StoreErrorFragment;
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment;
import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment;
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment;
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment;
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment;
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment;
import com.belriria.student.feature.dashboard.profile.ProfileFragment;
import com.belriria.student.feature.in_app_message.InAppMessageFragment;
import com.belriria.student.feature.dashboard.learn.LearnFragment;
import speech.engine.SpeechRecognizerAdapter;
import speech.engine.SpeechRecognizerAdapterImpl;
import speech.openai.OpenAiSpeechRecognizerFactory;
import speech.recorder.MediaRecorderFactory;
import speech.recorder.SpeechRecorderImpl;
import api.TranscriptionApi;
import java.io.File;
import app.di.factories.ComponentNameFactory;
import app.di.factories.NativeSpeechRecognizerFactory;
import app.di.factories.SpeechRecognitionAvailableFactory;
import app.speech2.CachingSpeechRecognizerProvider;
import app.speech2.SpeechRecognizerFactory;
import app.speech3.AndroidTranscriptionPromptProvider;
import app.speech3.OpenAiSpeechTranscriber;
import app.speech4.ComponentSpeechRecognizerFactory;
import app.speech4.SpeechRecognizerFactory2;
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment;
import com.belriria.student.feature.dashboard.practice.PracticeFragment;
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment;
import api.ContentLessonApi;
import app.inject.content.ContentRepository;
import app.inject.content.ContentRepositoryImpl;
import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment;
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment;
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment;
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment;
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment;
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment;
import com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment;
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment;
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment;
import app.audio.playback.AudioPlayer;
import app.audio.playback.AudioPlayerImpl;
import app.di.factories.ThirdApiServiceFactory;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment;
import texttospeech.ChatbotAnswerRepository;
import texttospeech.TextToSpeechAdapter;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.SoltaTixFragment;
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenFragment;
import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment;
import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment;
import api.ExerciseEvaluationApi;
import exercise.evaluation.ExerciseEvaluator;
import exercise.evaluation.ExerciseRepositoryImpl;
import kotlin.coroutines.CoroutineContext;
import api.ExpressionApi;
import app.expression.repository.ExpressionRepository;
import app.expression.repository.ExpressionRepositoryImpl;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_intro.ValteVelDialogFragment;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.LessonTranscriptFragment;
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment;
import android.media.AudioManager;
import androidx.core.app.NotificationManagerCompat;
import androidx.media3.datasource.RawResourceDataSource;
import com.belriria.student.R;
import app.audio.playback.VolumeMonitor;
import app.audio.playback.VolumeMonitorImpl;
import app.timer.TimeSource;
import app.di.streak.StreakWidgetRefresher;
import app.di.streak.StreakWidgetRefresherImpl;
import app.di.streak.StreakWidgetRefreshScheduler;
import app.di.streak.StreakWidgetRefreshSchedulerImpl;
import app.lesson.action.FragmentViewModelFactory;
import app.streak2.StreakCalculator;
import app.streak2.StreakRolloverParser;
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity;
import com.belriria.student.feature.choice_dialog.ChoiceFragment;
import com.belriria.student.widget.views.StreakWidget2x1;
import com.belriria.student.widget.views.StreakWidget4x2;
import com.belriria.student.worker.streak.count_down_push.StreakCountDownClearWorker;
import com.belriria.student.worker.streak.count_down_push.StreakCountDownWorker;
import com.belriria.student.worker.streak.widget.StreakWidgetWorker;
import rules.Rules;
import rules.StreakWidgetStateProvider;
import streak.StreakCountDownClearScheduler;
import w8.StreakCountDownScheduler;
import w8.StreakCountDownSchedulerImpl;
import work.WorkScheduler;
import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment;
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment;
import com.belriria.student.feature.onboarding.organization_login.OrganizationLoginFragment;
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment;
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment;
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment;
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment;
import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.WelreZaFragment;
import com.belriria.student.feature.dashboard.learning.lesson.streak.info.StreakInfoFragment;
import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment;
import com.belriria.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment;
import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment;
import com.belriria.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsFragment;
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment;
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment;
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment;
import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment;
import com.belriria.student.feature.billing.pro_welcome.ProWelcomeFragment;
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment;
import com.belriria.student.feature.billing.sales.SalesFragment;
import api.SubscriptionCouponApi;
import subscription.SubscriptionRepository;
import subscription.SubscriptionRepositoryImpl;
import com.belriria.student.feature.billing.shop.ShopFragment;
import app.di.factories.ClipboardManagerFactory;
import com.belriria.student.feature.debug.home.DebugHomeFragment;
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment;
import com.belriria.student.feature.dashboard.learning.lesson.streak.share.TalroNixFragment;
import share.ShareClient;
import support.feedback.ScreenshotTaker;
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity;
import com.belriria.student.feature.dashboard.practice.search_lessons.parent.SearchLessonsActivity;
import com.belriria.student.feature.debug.DebugActivity;
import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment;
import com.belriria.student.feature.billing.parent.ShopActivity;
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity;
import app.di.factories.AltApiServiceFactory;
import app.di.factories.AltOkHttpClientWithGsonFactory;
import app.di.factories.ClassroomClientInfoFactory;
import com.belriria.student.feature.classroom.menu.BrivoFenFragment;
import com.belriria.student.feature.institutional_user.VeltaRexActivity;
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment;
import com.belriria.student.feature.web_view.WebViewActivity;
import app.timer.ExpressionListStreams;
import app.timer.LearningTimerImpl;
import app.timer.SystemTimeSource;
import app.timer.TickerImpl;
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment;
import com.belriria.student.feature.classroom.leave.BrivoFenLeaveFragment;
import com.belriria.student.feature.classroom.parent.ClassroomActivity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import app.model.Environment;
import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment;
import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment;
import com.belriria.student.feature.debug.lessons.DebugLessonsFragment;
import ui.mode.UiModeSwitcher;
import ui.mode.UiModeSwitcherImpl;
import widget.pinning.WidgetPinHelper;
import widget.pinning.WidgetPinHelperImpl;
import android.os.Vibrator;
import animation.AnimationRunner;
import animation.SuspendedAnimationRunnerImpl;
import com.belriria.student.feature.dashboard.DashboardActivity;
import haptics.Vibrator2;
import haptics.VibratorHapticsPlayer;
import java.util.Map;

/**
 * The application component: holds the app-wide bindings the subcomponents read, and the
 * dispatching injector of the activities and fragments. The fields still waiting for their
 * classes are listed in /tmp/s2/root-fields.txt.
 */
public final class AppComponentImpl {
    /**
     * Self reference passed to every SwitchingProvider and returned by getAppComponentImpl;
     * subcomponent factories reach the app-wide bindings through it.
     */
    private final AppComponentImpl appComponentImpl = this;
    /**
     * The Application every context-needing binding uses; contextProvider and applicationProvider
     * wrap this same object.
     */
    public final Application application;
    /**
     * Created once in the constructor and shared by every factory that takes an AppModule.
     */
    public final AppModule appModule;
    /**
     * One NetworkModule for all HTTP factories; setting() also reads every named setting through
     * its provideApiKey.
     */
    public final NetworkModule networkModule;
    public final Provider<Application> applicationProvider;
    public final Provider<Context> contextProvider;
    /**
     * Passed as it is to AppLocaleControllerImpl when case 8 builds it.
     */
    public final DefaultLanguageCodeFactory defaultLanguageCodeFactory;
    /**
     * Resolves the base URL on each get(); apiUrlSingleProvider wraps it so that the URL is
     * resolved once.
     */
    public final ApiUrlFactory apiUrlProvider;
    /**
     * EventBusImpl from case 0; LearningTimerImpl in case 120 receives it.
     */
    public final Provider<EventBus> eventBusProvider;
    /**
     * LogExceptionRecorder from case 4; repositories, loggers, workers and the token cipher
     * receive it to report failures.
     */
    public final Provider<ExceptionRecorder> exceptionRecorderProvider;
    /**
     * Reports Build.VERSION.SDK_INT; speechRecognizerProvider() passes it to the Android
     * recognizer factory.
     */
    public final OsVersionFactory osVersionProvider;
    /**
     * Passed to AuthenticatorImpl in case 11; it reports the app locale's language, else the
     * device's.
     */
    public final LocaleFactory localeFactory;
    /**
     * One Gson for the graph: the clients, every Retrofit, the user type converters, analytics,
     * the legacy migrator and the deeplink handlers share it.
     */
    public final SingleProvider<Gson> gsonProvider;
    /**
     * Gives a new OkHttpClient.Builder on each get(), so each client factory configures its own
     * builder and no settings leak between clients.
     */
    public final OkHttpClientBuilderProvider okHttpClientBuilderProvider;
    /**
     * Logging interceptor whose level HttpLogLevelFactory derives from the flavour that
     * ProdFlavorFactory reports.
     */
    public final HttpLoggingInterceptorFactory httpLoggingInterceptorProvider;
    /**
     * Client built without authInterceptorProvider; the text-to-speech and translation Retrofits
     * of cases 271 and 710 use it.
     */
    public final SingleProvider<OkHttpClient> okHttpClientProvider;
    /**
     * Memoized base URL; the main and classroom Retrofits use it, and cases 271 and 710 fall back
     * to it when their own URL setting is empty.
     */
    public final SingleProvider<String> apiUrlSingleProvider;
    /**
     * The Retrofit behind api(): the memoized base URL plus the authenticated client, one instance
     * for the app.
     */
    public final SingleProvider<Retrofit> retrofitProvider;
    /** The classroom API's Retrofit: its client turns the classroom API's error answers into ClassroomApiError. */
    public final SingleProvider<Retrofit> classroomRetrofitProvider;
    /**
     * Retrofit-created NotificationApi over the authenticated Retrofit, handed to
     * NotificationRepositoryFactory.
     */
    public final Provider<NotificationApi> notificationApiProvider;
    public final Provider<NotificationRepository> notificationRepositoryProvider;
    /**
     * Not wrapped: each get() returns a new DefaultViewAnimator from case 5.
     */
    public final Provider<ViewAnimator> navigationRouterProvider;
    /**
     * Holds the PermissionRequesterImpl of case 6, built with the application.
     */
    public final Provider<PermissionRequester> featureFlagsProvider;
    /**
     * javax Provider memoized through DoubleCheck; the streak schedulers and the
     * StreakWidgetWorker factory all read one WorkManager from it.
     */
    public final javax.inject.Provider<WorkManager> workManagerProvider;
    /**
     * Not wrapped: every get() makes a new OnboardingActivityFactory bound to this component.
     */
    public final Provider<OnboardingActivityFactory> onboardingActivityFactoryProvider;
    /**
     * App-lifetime scope on the IO dispatcher, passed to analytics, locale control, email, start
     * logging, the learning timer and haptics.
     */
    public final CoroutineScope applicationScope;
    /**
     * Passed to EmailClientImpl and ConnectionErrorLogger, which both report the network type.
     */
    public final NetworkTypeFactory networkTypeFactory;
    /**
     * Built by DatabaseFactory; userDao() is the path the user, analytics and locale bindings take
     * into it.
     */
    public final Provider<BelririaDatabase> databaseProvider;
    /**
     * Source of the AppSettingsRepository: appSettingsRepository() returns imageLoader.get(), and
     * several factories take imageLoader itself.
     */
    public final ImageLoader imageLoader;
    /**
     * Its get() is cast to UserSettingsRepository wherever it is used, because the field is typed
     * as the factory.
     */
    public final UserSettingsRepositoryFactory userSettingsRepositoryFactory;
    /**
     * One TokenCipher, configured from the token_iv and token_key settings when first asked for.
     */
    public final SingleProvider<TokenCipher> tokenCipherProvider;
    /**
     * One auth interceptor, added to the client of authOkHttpClientProvider.
     */
    public final SingleProvider<Interceptor> authInterceptorProvider;
    /**
     * Authenticated client: the shared builder setup plus the auth interceptor; retrofitProvider,
     * and therefore every api() call, sends requests through it.
     */
    public final SingleProvider<OkHttpClient> authOkHttpClientProvider;
    /**
     * Tracks activities for AppLocaleControllerImpl, which reads it in case 8.
     */
    public final Provider<ActivityTracker> activityTrackerProvider;
    /**
     * Billing client built from the application on its first get(); ProductRepositoryImpl in case
     * 9 uses it.
     */
    public final Provider<PlayStoreBillingClient> playStoreBillingClientProvider;
    /**
     * AnalyticsImpl from case 7; many bindings record events through it, including speech
     * recording and purchase verification.
     */
    public final Provider<DataStore> dataStoreProvider;
    public final Provider<AppLocaleController> appLocaleControllerProvider;
    public final Provider<ProductRepository> productRepositoryProvider;
    /**
     * UserRepositoryImpl from case 10; most repositories, schedulers and workers read the user
     * through it.
     */
    public final Provider<UserRepository> userRepositoryProvider;
    /**
     * Built with the google_server_client_id setting, read once at construction.
     */
    public final Provider<GoogleLoginService> googleLoginServiceProvider;
    public final Provider<AuthenticatorApi> authenticatorApiProvider;
    public final Provider<DeviceRegistrar> deviceRegistrarProvider;
    /**
     * A plain object, not a provider: built once in the constructor from the settings and the
     * device registrar's provider.
     */
    public final DeviceRegisterProvider authenticatorHelper;
    public final Provider<LessonRepository> lessonRepositoryProvider;
    /**
     * ClassroomRepositoryImpl from case 14, which talks to the classroom Retrofit.
     */
    public final Provider<ClassroomRepository> classroomRepositoryProvider;
    /**
     * Not wrapped: each get() opens the "default" preferences and builds a new LegacyMigrator.
     */
    public final Provider<LegacyMigrator> legacyMigratorProvider;
    /**
     * Holds EmailClientImpl from case 16.
     */
    public final Provider<EmailClient> timeLoggerProvider;
    /**
     * Holds ConnectionErrorLogger from case 17.
     */
    public final Provider<ErrorHandler> presenterProvider;
    /**
     * Holds the DeeplinkProcessor that createDeeplinkHandler() passes to its observer.
     */
    public final Provider<DeeplinkProcessor> deeplinkProcessorProvider;
    /**
     * AppStartLoggerImpl from case 19.
     */
    public final Provider<AppStartLogger> appStartLoggerProvider;
    /** The legal documents' addresses the terms screen opens (settings; empty by default). */
    public final javax.inject.Provider<String> resourceStringFactory2;
    /**
     * Reads the privacy_policy_url setting on every get(); nothing caches it.
     */
    public final javax.inject.Provider<String> stringResourceFactory;
    /**
     * Reads the public_administration_terms_url setting on every get().
     */
    public final javax.inject.Provider<String> stringResourceFactory2;
    /**
     * Reads the public_administration_privacy_policy_url setting on every get().
     */
    public final javax.inject.Provider<String> resourceStringFactory;
    /**
     * From here on, most fields are subcomponent factories: unwrapped SwitchingProviders that
     * build a new factory, bound to this component, on each get(); the map of the injector refers
     * to them.
     */
    public final Provider<WelcomeFragmentSubcomponentFactory> welcomeFragmentSubcomponentFactoryProvider;
    public final Provider<TermsAndConditionsFragmentSubcomponentFactory> termsAndConditionsFragmentSubcomponentFactoryProvider;
    /**
     * One NotificationHandler, built by NotificationFactory from the application, the notification
     * manager and a foreground check.
     */
    public final Provider<NotificationHandler> pushNotificationPresenterProvider;
    /**
     * Case 800; the map keys PushNotificationService to it.
     */
    public final Provider<PushNotificationServiceSubcomponentFactory> pushNotificationServiceSubcomponentFactoryProvider;
    public final Provider<InfoFragmentSubcomponentFactory> infoFragmentSubcomponentFactoryProvider;
    public final Provider<TrialExplainerFragmentSubcomponentBuilder> trialExplainerFragmentSubcomponentBuilderProvider;
    public final Provider<FamilyProductInfoSubcomponentBuilder> familyProductInfoSubcomponentBuilderProvider;
    public final Provider<NorriRioFragmentSubcomponentFactory> norriRioFragmentSubcomponentFactoryProvider;
    public final Provider<PronunciationFragmentSubcomponentFactory> pronunciationFragmentSubcomponentFactoryProvider;
    /**
     * Translation factory of case 710, wrapped in ScopedProvider.
     */
    public final Provider<TranslationService.TranslationServiceFactory> translationServiceFactoryProvider;
    public final Provider<ChatbotFragmentSubcomponentFactory> chatbotFragmentSubcomponentFactoryProvider;
    public final Provider<BlanksFragmentSubcomponentFactory> blanksFragmentSubcomponentFactoryProvider;
    public final Provider<MatchThePairsFragmentSubcomponentFactory> matchThePairsFragmentSubcomponentFactoryProvider;
    public final Provider<MemoryExerciseSubcomponentBuilder> memoryExerciseSubcomponentBuilderProvider;
    public final Provider<UpdateVersionFragmentSubcomponentFactory> updateVersionFragmentSubcomponentFactoryProvider;
    public final Provider<StoreErrorSubcomponentBuilder> storeErrorSubcomponentBuilderProvider;
    public final Provider<LeaveReviewFragmentSubcomponentFactory> leaveReviewFragmentSubcomponentFactoryProvider;
    public final Provider<LanguageChooserFragmentSubcomponentBuilder> languageChooserFragmentSubcomponentBuilderProvider;
    public final Provider<DalsaLixSubcomponentBuilder> dalsaLixSubcomponentBuilderProvider;
    public final Provider<InstitutionalLoginFragmentSubcomponentFactory> institutionalLoginFragmentSubcomponentFactoryProvider;
    public final Provider<StudyPlanSubcomponentFactory> studyPlanSubcomponentFactoryProvider;
    public final Provider<SearchLessonsFragmentSubcomponentFactory> searchLessonsFragmentSubcomponentFactoryProvider;
    public final Provider<ProfileFragmentSubcomponentFactory> profileFragmentSubcomponentFactoryProvider;
    public final Provider<InAppMessageSubcomponentFactory> inAppMessageSubcomponentFactoryProvider;
    public final Provider<LearnFragmentSubcomponentBuilder> learnFragmentSubcomponentBuilderProvider;
    /**
     * SpeechRecognizerAdapterImpl from case 510, over the recognizer chain of
     * speechRecognizerProvider().
     */
    public final Provider<SpeechRecognizerAdapter> speechRecognizerAdapterProvider;
    public final Provider<DragAndDropFragmentSubcomponentFactory> dragAndDropFragmentSubcomponentFactoryProvider;
    public final Provider<PracticeExpressionsFragmentSubcomponentFactory> practiceExpressionsFragmentSubcomponentFactoryProvider;
    public final Provider<PracticeFragmentSubcomponentFactory> practiceFragmentSubcomponentFactoryProvider;
    /**
     * ContentRepositoryImpl from case 400, over ContentLessonApi.
     */
    public final Provider<ContentRepository> contentRepositoryProvider;
    public final Provider<RendaToFragmentSubcomponentFactory> rendaToFragmentSubcomponentFactoryProvider;
    public final Provider<LessonItemContainerFragmentSubcomponentFactory> lessonItemContainerFragmentSubcomponentFactoryProvider;
    public final Provider<WhatIsOnThePictureFragmentSubcomponentFactory> whatIsOnThePictureFragmentSubcomponentFactoryProvider;
    public final Provider<TrueOrFalsePictureFragmentSubcomponentBuilder> trueOrFalsePictureFragmentSubcomponentBuilderProvider;
    public final Provider<FlashCardsPagerFactory> flashCardsPagerFactoryProvider;
    public final Provider<app.di.subcomponents.FlashCardFragmentFactory> flashCardFragmentFactoryProvider;
    public final Provider<FlashCardBottomSheetFactory> flashCardBottomSheetFactoryProvider;
    public final Provider<SettingsFragmentSubcomponentFactory> settingsFragmentSubcomponentFactoryProvider;
    public final Provider<PracticeLessonsFragmentSubcomponentBuilder> practiceLessonsFragmentSubcomponentBuilderProvider;
    /**
     * AudioPlayerImpl from case 270; the lesson view-model factory and the picture exercise
     * getters receive it.
     */
    public final Provider<AudioPlayer> audioPlayerProvider;
    /**
     * Text-to-speech adapter from case 271, using its own Retrofit without the auth interceptor.
     */
    public final Provider<TextToSpeechAdapter> textToSpeechAdapterProvider;
    public final Provider<ConversationSpeedFragmentSubcomponentFactory> conversationSpeedFragmentSubcomponentFactoryProvider;
    public final Provider<SoltaTixFragmentSubcomponentFactory> soltaTixFragmentSubcomponentFactoryProvider;
    public final Provider<SyriFenFragmentSubcomponentBuilder> syriFenFragmentSubcomponentBuilderProvider;
    /**
     * ExerciseRepositoryImpl from case 242, over ExerciseEvaluationApi.
     */
    public final Provider<ExerciseEvaluator> exerciseEvaluatorProvider;
    /**
     * A lambda, not wrapped: each get() returns Dispatchers.IO.
     */
    public final Provider<CoroutineContext> coroutineContextProvider;
    public final Provider<OddOneOutSubcomponentBuilder> oddOneOutSubcomponentBuilderProvider;
    public final Provider<ExpressionItemFragmentSubcomponentFactory> expressionItemFragmentSubcomponentFactoryProvider;
    /**
     * ExpressionRepositoryImpl from case 223, over ExpressionApi.
     */
    public final Provider<ExpressionRepository> expressionRepositoryProvider;
    public final Provider<ValteVelDialogFragmentSubcomponentFactory> valteVelDialogFragmentSubcomponentFactoryProvider;
    public final Provider<LessonResultSummaryFragmentSubcomponentFactory> lessonResultSummaryFragmentSubcomponentFactoryProvider;
    public final Provider<LessonTranscriptFragmentSubcomponentFactory> lessonTranscriptFragmentSubcomponentFactoryProvider;
    public final Provider<LessonContentFragmentSubcomponentFactory> lessonContentFragmentSubcomponentFactoryProvider;
    public final Provider<UserProgressSummaryFragmentSubcomponentFactory> userProgressSummaryFragmentSubcomponentFactoryProvider;
    /**
     * VolumeMonitorImpl from case 300 over the AudioManager system service.
     */
    public final Provider<VolumeMonitor> volumeMonitorProvider;
    /**
     * A constructor reference: each get() yields a new SystemTimeSource.
     */
    public final Provider<TimeSource> timeSourceProvider;
    /**
     * Not wrapped: case 302 and the StreakWidgetWorker factory each get their own
     * StreakWidgetRefresherImpl.
     */
    public final Provider<StreakWidgetRefresher> streakWidgetRefresherProvider;
    /**
     * Not wrapped: each get() builds a new StreakWidgetRefreshSchedulerImpl with case 302.
     */
    public final Provider<StreakWidgetRefreshScheduler> streakWidgetRefreshSchedulerProvider;
    /**
     * Not wrapped: each get() builds a new StreakCountDownSchedulerImpl with case 303.
     */
    public final Provider<StreakCountDownScheduler> streakCountDownSchedulerProvider;
    /**
     * A plain factory object built once in the constructor; it holds mostly providers, so the
     * objects behind them are built when it runs.
     */
    public final FragmentViewModelFactory lessonSharedViewModelFactory;
    public final Provider<LessonActivitySubcomponentFactory> lessonActivitySubcomponentFactoryProvider;
    /**
     * Builds StreakWidgetFactory with case 305; the map keys StreakWidget2x1 to it.
     */
    public final Provider<StreakWidgetFactory> streakWidget2x1FactoryProvider;
    public final Provider<StreakWidget4x2SubcomponentFactory> streakWidget4x2SubcomponentFactoryProvider;
    public final Provider<ChoiceSubcomponentFactory> choiceSubcomponentFactoryProvider;
    public final Provider<OnboardingItemContainerFactory> onboardingItemContainerFactoryProvider;
    public final Provider<ElmeNiaSubcomponentBuilder> elmeNiaSubcomponentBuilderProvider;
    public final Provider<OrganizationLoginSubcomponentFactory> organizationLoginSubcomponentFactoryProvider;
    public final Provider<CyroDexFragmentSubcomponentFactory> cyroDexFragmentSubcomponentFactoryProvider;
    public final Provider<MicrophonePermissionSubcomponentBuilder> microphonePermissionSubcomponentBuilderProvider;
    public final Provider<YouTubeChooserFragmentSubcomponentFactory> youTubeChooserFragmentSubcomponentFactoryProvider;
    public final Provider<SingleChoiceFragmentSubcomponentFactory> singleChoiceFragmentSubcomponentFactoryProvider;
    public final Provider<WelreZaFactory> welreZaFactoryProvider;
    public final Provider<StreakInfoFactory> streakInfoFactoryProvider;
    public final Provider<StreakCalendarSubcomponentBuilder> streakCalendarSubcomponentBuilderProvider;
    public final Provider<LessonResultStreakFragmentSubcomponentFactory> lessonResultStreakFragmentSubcomponentFactoryProvider;
    public final Provider<ConsentModeSettingsFragmentSubcomponentBuilder> consentModeSettingsFragmentSubcomponentBuilderProvider;
    public final Provider<ClassroomClassListFragmentSubcomponentFactory> classroomClassListFragmentSubcomponentFactoryProvider;
    public final Provider<ZalroVoFragmentSubcomponentFactory> zalroVoFragmentSubcomponentFactoryProvider;
    public final Provider<DrariRiaFragmentSubcomponentFactory> drariRiaFragmentSubcomponentFactoryProvider;
    public final Provider<OnboardingItemFactory> onboardingItemFactoryProvider;
    public final Provider<PictureFinderSubcomponentFactory> pictureFinderSubcomponentFactoryProvider;
    public final Provider<ProDetailsFragmentSubcomponentBuilder> proDetailsFragmentSubcomponentBuilderProvider;
    public final Provider<ProWelcomeFragmentSubcomponentBuilder> proWelcomeFragmentSubcomponentBuilderProvider;
    public final Provider<ClassroomJoinFragmentSubcomponentFactory> classroomJoinFragmentSubcomponentFactoryProvider;
    /**
     * Wrapped lambda rather than a SwitchingProvider case; its repository talks to
     * SubscriptionCouponApi.
     */
    public final Provider<SubscriptionRepository> subscriptionRepositoryProvider;
    public final Provider<SalesFragmentSubcomponentFactory> salesFragmentSubcomponentFactoryProvider;
    public final Provider<ShopFragmentSubcomponentFactory> shopFragmentSubcomponentFactoryProvider;
    /**
     * ClipboardManager from case 380, over the system clipboard service.
     */
    public final Provider<app.clipboard.ClipboardManager> clipboardManagerProvider;
    public final Provider<DebugHomeFragmentSubcomponentFactory> debugHomeFragmentSubcomponentFactoryProvider;
    public final Provider<ExpressionListSubcomponentBuilder> expressionListSubcomponentBuilderProvider;
    public final Provider<TalroNixFragmentSubcomponentFactory> talroNixFragmentSubcomponentFactoryProvider;
    /**
     * Not wrapped: a new ScreenshotTakerImpl per get(), separate from the one EmailClientImpl
     * holds.
     */
    public final Provider<ScreenshotTaker> screenshotTakerProvider;
    /**
     * Not wrapped: a new ShareClient per get().
     */
    public final Provider<ShareClient> shareClientProvider;
    public final Provider<ExpressionListActivitySubcomponentFactory> expressionListActivitySubcomponentFactoryProvider;
    public final Provider<SearchLessonsActivitySubcomponentFactory> searchLessonsActivitySubcomponentFactoryProvider;
    public final Provider<DebugActivitySubcomponentFactory> debugActivitySubcomponentFactoryProvider;
    public final Provider<OnboardingSalesSubcomponentFactory> onboardingSalesSubcomponentFactoryProvider;
    public final Provider<ShopActivitySubcomponentFactory> shopActivitySubcomponentFactoryProvider;
    public final Provider<SettingsActivitySubcomponentFactory> settingsActivitySubcomponentFactoryProvider;
    public final Provider<WebViewActivitySubcomponentFactory> webViewActivitySubcomponentFactoryProvider;
    public final Provider<BrivoFenFragmentSubcomponentBuilder> brivoFenFragmentSubcomponentBuilderProvider;
    public final Provider<ThirdPartyLoginFragmentSubcomponentFactory> thirdPartyLoginFragmentSubcomponentFactoryProvider;
    public final Provider<VeltaRexActivitySubcomponentBuilder> veltaRexActivitySubcomponentBuilderProvider;
    /**
     * ExpressionListStreams, built as LearningTimerImpl by case 120.
     */
    public final Provider<ExpressionListStreams> expressionListStreamsProvider;
    public final Provider<ClassroomActivitySubcomponentFactory> classroomActivitySubcomponentFactoryProvider;
    public final Provider<AssignmentsFactory> assignmentsFactoryProvider;
    public final Provider<BrivoFenLeaveFragmentSubcomponentBuilder> brivoFenLeaveFragmentSubcomponentBuilderProvider;
    /**
     * UiModeSwitcherImpl from case 133, over the app settings.
     */
    public final Provider<UiModeSwitcher> uiModeSwitcherProvider;
    /**
     * ProdFlavorFactory typed as Provider<Environment>; a separate instance from the one inside
     * the logging level factory.
     */
    public final Provider<Environment> environmentProvider;
    /**
     * Not wrapped; each get() asks AppWidgetManager.getInstance for the application's manager.
     */
    public final Provider<AppWidgetManager> appWidgetManagerProvider;
    /**
     * One WidgetPinHelper over both streak widget components, from case 135.
     */
    public final Provider<WidgetPinHelper> widgetPinningManagerProvider;
    public final Provider<UiModeSwitcherFragmentSubcomponentBuilder> uiModeSwitcherFragmentSubcomponentBuilderProvider;
    public final Provider<DebugLessonsFragmentSubcomponentFactory> debugLessonsFragmentSubcomponentFactoryProvider;
    public final Provider<StreakWidgetIntroSubcomponentFactory> streakWidgetIntroSubcomponentFactoryProvider;
    /**
     * VibratorHapticsPlayer from case 140, over the Vibrator system service.
     */
    public final Provider<Vibrator2> vibratorProvider;
    /**
     * Not wrapped: each get() yields a new SuspendedAnimationRunnerImpl.
     */
    public final Provider<AnimationRunner> suspendedAnimationRunnerProvider;
    public final Provider<DashboardActivitySubcomponentFactory> dashboardActivitySubcomponentFactoryProvider;

    /**
     * Final fields must be assigned before a later line reads them, so any line that passes
     * another field's value has to come after that field; lines that pass lambdas or method
     * references read their fields only when called.
     */
    public AppComponentImpl(Application application) {
        this.application = application;
        this.appModule = new AppModule();
        // Must come before every network factory and before setting(), since they all read
        // networkModule.
        this.networkModule = new NetworkModule();
        // Both providers wrap the same application object, typed once as Application and once as
        // Context.
        this.applicationProvider = InstanceFactory.create(application);
        this.contextProvider = InstanceFactory.create((Context) application);
        this.defaultLanguageCodeFactory = new DefaultLanguageCodeFactory(this.appModule);
        // A blank belriria.api.url property, such as a single space, is dropped by takeIf, and the
        // api_base_url resource is used.
        this.apiUrlProvider = new ApiUrlFactory(this.networkModule, this.contextProvider);
        // SwitchingProvider by itself would build a new EventBusImpl on every get(); here it is
        // wrapped in ScopedProvider.
        this.eventBusProvider = ScopedProvider.of(new SwitchingProvider<EventBus>(this.appComponentImpl, 0));
        // Case 4; wrapped like the event bus.
        this.exceptionRecorderProvider = ScopedProvider.of(new SwitchingProvider<ExceptionRecorder>(this.appComponentImpl, 4));
        this.osVersionProvider = new OsVersionFactory(this.appModule);
        this.localeFactory = new LocaleFactory(this.appModule);
        // DoubleCheck inside SingleProvider keeps the first Gson; every later get() returns that
        // same instance.
        this.gsonProvider = new SingleProvider<>(new GsonProvider(this.networkModule));
        this.okHttpClientBuilderProvider = new OkHttpClientBuilderProvider(this.networkModule);
        // Level chain: ProdFlavorFactory feeds HttpLogLevelFactory, which feeds the interceptor
        // factory.
        this.httpLoggingInterceptorProvider = new HttpLoggingInterceptorFactory(this.networkModule, new HttpLogLevelFactory(this.networkModule, new ProdFlavorFactory(this.appModule)));
        // The base client: shared Gson, logging interceptor and a fresh builder, with no auth
        // interceptor; memoized.
        this.okHttpClientProvider = new SingleProvider<>(new ApiClientProvider(this.gsonProvider, this.networkModule, this.httpLoggingInterceptorProvider, this.okHttpClientBuilderProvider));
        // The URL is read at first use and then kept, so a system property set after the first
        // Retrofit build has no effect.
        this.apiUrlSingleProvider = new SingleProvider<>(this.apiUrlProvider);
        // SupervisorJob(null) has no parent and nothing here cancels it; a failing child does not
        // cancel its siblings.
        this.applicationScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        this.networkTypeFactory = new NetworkTypeFactory(this.appModule, this.contextProvider);
        // The converters are built inside a lambda, so Gson is read when the database is first
        // built, not here.
        this.databaseProvider = ScopedProvider.of(new DatabaseFactory(new ChatbotModule(), this.applicationProvider, () -> new UserTypeConverters(this.gsonProvider.get())));
        // The proto DataStore is wrapped in ScopedProvider and cast to DataStore<AppSettings>;
        // UuidIdGenerator::new supplies a new generator per call.
        this.imageLoader = ImageLoader.create(ScopedProvider.of(() -> (androidx.datastore.core.DataStore<AppSettings>) new ProtoDataStoreFactory(this.appModule, this.contextProvider).get()), UuidIdGenerator::new);
        // Local only: the preferences DataStore reaches the graph through
        // userSettingsRepositoryFactory.
        Provider<androidx.datastore.core.DataStore<Preferences>> preferencesDataStoreProvider = ScopedProvider.of(new PreferencesDataStoreFactory(this.appModule, this.contextProvider));
        // The SettingsApi lambda must stay lazy: retrofitProvider is assigned further down, so
        // calling api() here would read a null field.
        this.userSettingsRepositoryFactory = new UserSettingsRepositoryFactory(preferencesDataStoreProvider, () -> api(SettingsApi.class));
        // The method references defer the setting reads until CipherSessionFactory calls them;
        // SingleProvider then keeps the first TokenCipher.
        this.tokenCipherProvider = new SingleProvider<>(new CipherSessionFactory(this::tokenIv, this::tokenKey, this::tokenCipher, this.exceptionRecorderProvider));
        // The raw cast adapts the factory to javax.inject.Provider for SingleProvider; imageLoader
        // is passed by value, so it must be assigned above.
        this.authInterceptorProvider = new SingleProvider<>((javax.inject.Provider) new SecretRepositoryFactory(this.networkModule, this.imageLoader, this.tokenCipherProvider));
        // Must follow authInterceptorProvider, whose value it takes; otherwise it uses the same
        // builder, Gson and logging setup as the base client.
        this.authOkHttpClientProvider = new SingleProvider<>(new OkHttpClientWithGsonFactory(this.networkModule, this.gsonProvider, this.okHttpClientBuilderProvider, this.httpLoggingInterceptorProvider, this.authInterceptorProvider));
        // Must follow the authenticated client and the memoized URL, both passed by value.
        this.retrofitProvider = new SingleProvider<>(new RetrofitFactory(this.networkModule, this.gsonProvider, this.apiUrlSingleProvider, this.authOkHttpClientProvider));
        // Same base URL as retrofitProvider but its own memoized client. The classroom API key,
        // device name, OS release, IP address, package name and version name are all suppliers,
        // read when ClassroomClientInfoFactory asks, and ::get hands that factory's result on as a
        // provider.
        this.classroomRetrofitProvider = new SingleProvider<>(new RetrofitFactory(this.networkModule, this.gsonProvider, this.apiUrlSingleProvider, new SingleProvider<>(new AltOkHttpClientWithGsonFactory(this.networkModule, this.gsonProvider, this.okHttpClientBuilderProvider, this.httpLoggingInterceptorProvider, new ClassroomClientInfoFactory(this.networkModule, () -> setting("classroom_api_key"), this::deviceName, () -> Build.VERSION.RELEASE, this::ipAddress, this.application::getPackageName, () -> String.valueOf(packageInfo().versionName), this.imageLoader)::get))));
        this.activityTrackerProvider = ScopedProvider.of(new ActivityTrackerProvider(this.applicationProvider));
        // The billing client is created from the application on first get(), not here.
        this.playStoreBillingClientProvider = ScopedProvider.of(() -> new PlayStoreBillingClient(application));
        this.dataStoreProvider = ScopedProvider.of(new SwitchingProvider<DataStore>(this.appComponentImpl, 7));
        this.appLocaleControllerProvider = ScopedProvider.of(new SwitchingProvider<AppLocaleController>(this.appComponentImpl, 8));
        this.productRepositoryProvider = ScopedProvider.of(new SwitchingProvider<ProductRepository>(this.appComponentImpl, 9));
        this.userRepositoryProvider = ScopedProvider.of(new SwitchingProvider<UserRepository>(this.appComponentImpl, 10));
        // Not lazy: the google_server_client_id setting is read right here, once, while the
        // component is built.
        this.googleLoginServiceProvider = ScopedProvider.of(new GoogleLoginServiceProvider(setting("google_server_client_id")));
        this.authenticatorApiProvider = ScopedProvider.of(new SwitchingProvider<AuthenticatorApi>(this.appComponentImpl, 11));
        this.deviceRegistrarProvider = ScopedProvider.of(new SwitchingProvider<DeviceRegistrar>(this.appComponentImpl, 12));
        // Built now from imageLoader and the registrar provider, whose registrar is built later on
        // its own first get().
        this.authenticatorHelper = new DeviceRegisterProvider(this.imageLoader, this.deviceRegistrarProvider);
        this.lessonRepositoryProvider = ScopedProvider.of(new SwitchingProvider<LessonRepository>(this.appComponentImpl, 13));
        this.classroomRepositoryProvider = ScopedProvider.of(new SwitchingProvider<ClassroomRepository>(this.appComponentImpl, 14));
        // Not wrapped in ScopedProvider, unlike its neighbours.
        this.legacyMigratorProvider = new SwitchingProvider<>(this.appComponentImpl, 15);
        this.timeLoggerProvider = ScopedProvider.of(new SwitchingProvider<EmailClient>(this.appComponentImpl, 16));
        this.presenterProvider = ScopedProvider.of(new SwitchingProvider<ErrorHandler>(this.appComponentImpl, 17));
        this.deeplinkProcessorProvider = ScopedProvider.of(new SwitchingProvider<DeeplinkProcessor>(this.appComponentImpl, 18));
        this.appStartLoggerProvider = ScopedProvider.of(new SwitchingProvider<AppStartLogger>(this.appComponentImpl, 19));
        // The legal-document settings below are read on each get(), not cached.
        this.resourceStringFactory2 = () -> setting("terms_and_conditions_url");
        this.stringResourceFactory = () -> setting("privacy_policy_url");
        this.stringResourceFactory2 = () -> setting("public_administration_terms_url");
        this.resourceStringFactory = () -> setting("public_administration_privacy_policy_url");
        this.notificationApiProvider = ScopedProvider.of(new RetrofitApiFactory(this.networkModule, this.retrofitProvider));
        // The cast through raw Provider fits the factory's declared type to
        // Provider<NotificationRepository>.
        this.notificationRepositoryProvider = ScopedProvider.of((Provider<NotificationRepository>) (Provider) new NotificationRepositoryFactory(this.notificationApiProvider, this.exceptionRecorderProvider));
        this.navigationRouterProvider = new SwitchingProvider<>(this.appComponentImpl, 5);
        this.featureFlagsProvider = ScopedProvider.of(new SwitchingProvider<PermissionRequester>(this.appComponentImpl, 6));
        // Uses dagger's InstanceFactory and DoubleCheck, so this javax Provider yields one
        // WorkManager.
        this.workManagerProvider = DoubleCheck.provider(new WorkManagerFactory(this.appModule, dagger.internal.InstanceFactory.create((Context) application)));
        // Ids are neither ordered nor dense; each has to match a case in SwitchingProvider.get(),
        // or the first get() throws AssertionError.
        this.onboardingActivityFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 1);
        this.welcomeFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 2);
        this.termsAndConditionsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 3);
        this.talroNixFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 160);
        this.screenshotTakerProvider = new SwitchingProvider<>(this.appComponentImpl, 161);
        this.shareClientProvider = new SwitchingProvider<>(this.appComponentImpl, 162);
        this.expressionListActivitySubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 150);
        this.searchLessonsActivitySubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 151);
        this.debugActivitySubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 152);
        this.onboardingSalesSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 110);
        this.shopActivitySubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 111);
        this.settingsActivitySubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 112);
        this.webViewActivitySubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 100);
        this.brivoFenFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 101);
        this.thirdPartyLoginFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 102);
        this.veltaRexActivitySubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 103);
        // Wrapped in ScopedProvider, unlike the subcomponent factories around it.
        this.expressionListStreamsProvider = ScopedProvider.of(new SwitchingProvider<ExpressionListStreams>(this.appComponentImpl, 120));
        this.classroomActivitySubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 121);
        this.assignmentsFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 122);
        this.brivoFenLeaveFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 123);
        this.uiModeSwitcherProvider = ScopedProvider.of(new SwitchingProvider<UiModeSwitcher>(this.appComponentImpl, 133));
        // A direct factory rather than a SwitchingProvider; it reports the build flavour as an
        // Environment.
        this.environmentProvider = new ProdFlavorFactory(this.appModule);
        this.appWidgetManagerProvider = new SwitchingProvider<>(this.appComponentImpl, 134);
        this.widgetPinningManagerProvider = ScopedProvider.of(new SwitchingProvider<WidgetPinHelper>(this.appComponentImpl, 135));
        this.uiModeSwitcherFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 130);
        this.debugLessonsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 131);
        this.streakWidgetIntroSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 132);
        this.vibratorProvider = ScopedProvider.of(new SwitchingProvider<Vibrator2>(this.appComponentImpl, 140));
        this.suspendedAnimationRunnerProvider = new SwitchingProvider<>(this.appComponentImpl, 141);
        this.dashboardActivitySubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 142);
        // Built inside a lambda: NotificationFactory gets suppliers for the application, the
        // notification manager and a foreground check that reads the exception recorder lazily,
        // and its get() result is cast to NotificationHandler.
        this.pushNotificationPresenterProvider = ScopedProvider.of(() -> (NotificationHandler) new NotificationFactory(() -> this.application, () -> NotificationManagerCompat.from(this.application), new AppForegroundCheckFactory(this.appModule, () -> this.exceptionRecorderProvider.get())).get());
        this.pushNotificationServiceSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 800);
        this.infoFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 810);
        this.trialExplainerFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 811);
        this.familyProductInfoSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 812);
        this.norriRioFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 813);
        this.pronunciationFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 700);
        // Case 710 reads translation_api_key when the factory is first built.
        this.translationServiceFactoryProvider = ScopedProvider.of(new SwitchingProvider<TranslationService.TranslationServiceFactory>(this.appComponentImpl, 710));
        this.chatbotFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 711);
        this.blanksFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 720);
        this.matchThePairsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 730);
        this.memoryExerciseSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 740);
        this.updateVersionFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 770);
        this.storeErrorSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 771);
        this.leaveReviewFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 772);
        this.languageChooserFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 773);
        this.dalsaLixSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 600);
        this.institutionalLoginFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 630);
        this.studyPlanSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 640);
        this.searchLessonsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 650);
        this.profileFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 660);
        this.inAppMessageSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 670);
        this.learnFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 500);
        // Case 510 calls speechRecognizerProvider() each time it runs; the ScopedProvider wraps
        // that.
        this.speechRecognizerAdapterProvider = ScopedProvider.of(new SwitchingProvider<SpeechRecognizerAdapter>(this.appComponentImpl, 510));
        this.dragAndDropFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 520);
        this.practiceExpressionsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 540);
        this.practiceFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 541);
        this.contentRepositoryProvider = ScopedProvider.of(new SwitchingProvider<ContentRepository>(this.appComponentImpl, 400));
        this.rendaToFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 410);
        this.lessonItemContainerFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 420);
        this.whatIsOnThePictureFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 430);
        this.trueOrFalsePictureFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 431);
        this.flashCardsPagerFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 440);
        this.flashCardFragmentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 441);
        this.flashCardBottomSheetFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 442);
        this.settingsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 450);
        this.practiceLessonsFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 460);
        // Case 270; the lesson factory and the picture exercises read it through
        // getExerciseRepositoryProvider.
        this.audioPlayerProvider = ScopedProvider.of(new SwitchingProvider<AudioPlayer>(this.appComponentImpl, 270));
        this.textToSpeechAdapterProvider = ScopedProvider.of(new SwitchingProvider<TextToSpeechAdapter>(this.appComponentImpl, 271));
        this.conversationSpeedFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 272);
        this.soltaTixFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 240);
        this.syriFenFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 241);
        this.exerciseEvaluatorProvider = ScopedProvider.of(new SwitchingProvider<ExerciseEvaluator>(this.appComponentImpl, 242));
        // Dispatchers.IO is one shared dispatcher, so the lambda needs no wrapper.
        this.coroutineContextProvider = () -> Dispatchers.getIO();
        this.oddOneOutSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 243);
        this.expressionItemFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 244);
        this.expressionRepositoryProvider = ScopedProvider.of(new SwitchingProvider<ExpressionRepository>(this.appComponentImpl, 223));
        this.valteVelDialogFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 220);
        this.lessonResultSummaryFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 221);
        this.lessonTranscriptFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 222);
        this.lessonContentFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 224);
        this.userProgressSummaryFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 225);
        this.volumeMonitorProvider = ScopedProvider.of(new SwitchingProvider<VolumeMonitor>(this.appComponentImpl, 300));
        // Not wrapped: a new SystemTimeSource per get().
        this.timeSourceProvider = SystemTimeSource::new;
        this.streakWidgetRefresherProvider = new SwitchingProvider<>(this.appComponentImpl, 301);
        this.streakWidgetRefreshSchedulerProvider = new SwitchingProvider<>(this.appComponentImpl, 302);
        this.streakCountDownSchedulerProvider = new SwitchingProvider<>(this.appComponentImpl, 303);
        // Argument order matters: the getters further down hand subcomponents the same providers
        // in this order. Sound effects a and b become raw-resource URI strings only when their
        // lambdas are called.
        this.lessonSharedViewModelFactory = new FragmentViewModelFactory(this.exceptionRecorderProvider, this.userRepositoryProvider, this.lessonRepositoryProvider, this.audioPlayerProvider, (Provider) this.userSettingsRepositoryFactory, this.imageLoader, () -> RawResourceDataSource.buildRawResourceUri(R.raw.sound_effect_a).toString(), () -> RawResourceDataSource.buildRawResourceUri(R.raw.sound_effect_b).toString(), this.expressionListStreamsProvider, this.dataStoreProvider, this.volumeMonitorProvider, this.timeSourceProvider, this.streakWidgetRefreshSchedulerProvider, this.streakCountDownSchedulerProvider);
        this.lessonActivitySubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 304);
        this.streakWidget2x1FactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 305);
        this.streakWidget4x2SubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 306);
        this.choiceSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 307);
        this.onboardingItemContainerFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 200);
        this.elmeNiaSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 201);
        this.organizationLoginSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 202);
        this.cyroDexFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 203);
        this.microphonePermissionSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 210);
        this.youTubeChooserFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 230);
        this.singleChoiceFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 231);
        this.welreZaFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 250);
        this.streakInfoFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 251);
        this.streakCalendarSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 252);
        this.lessonResultStreakFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 253);
        this.consentModeSettingsFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 260);
        this.classroomClassListFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 261);
        this.zalroVoFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 360);
        this.drariRiaFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 361);
        this.onboardingItemFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 310);
        this.pictureFinderSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 350);
        this.proDetailsFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 340);
        this.proWelcomeFragmentSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 341);
        this.classroomJoinFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 342);
        // api() runs inside the lambda at the first get(), after retrofitProvider is assigned.
        this.subscriptionRepositoryProvider = ScopedProvider.of(() -> new SubscriptionRepositoryImpl(api(SubscriptionCouponApi.class)));
        this.salesFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 343);
        this.shopFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 370);
        // Case 380, wrapped in ScopedProvider.
        this.clipboardManagerProvider = ScopedProvider.of(new SwitchingProvider<app.clipboard.ClipboardManager>(this.appComponentImpl, 380));
        this.debugHomeFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(this.appComponentImpl, 381);
        // The last assignment; every final field is set once the constructor returns, and only
        // then may a SwitchingProvider be asked.
        this.expressionListSubcomponentBuilderProvider = new SwitchingProvider<>(this.appComponentImpl, 382);
    }

    /** A setting: system property `belriria.<name>`, else the string resource <name>, else empty. */
    private String setting(String name) {
        // Delegates to provideApiKey on every call: a set belriria.<name> system property wins as
        // it is, even blank; then the string resource named name; then "". Example: with no
        // property, setting("privacy_policy_url") returns the privacy_policy_url resource.
        return this.networkModule.provideApiKey(this.application, name);
    }

    /** The token cipher's IV (setting `token_iv`; empty: ECB without IV). */
    private IvParameterSpec tokenIv() {
        // Uses the setting's UTF-8 bytes as the IV; AES in CBC mode needs 16 bytes, so a
        // 16-character ASCII value fits, while multi-byte characters add bytes.
        return new IvParameterSpec(setting("token_iv").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The token cipher's AES key (setting `token_key`); null without one: the token is sent as issued. */
    private SecretKeySpec tokenKey() {
        String key = setting("token_key");
        // AES accepts 16, 24 or 32 key bytes: 32 ASCII characters give a 32-byte AES-256 key, and
        // other lengths fail when a cipher is initialised with it.
        return key.isEmpty() ? null : new SecretKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES");
    }

    private Cipher tokenCipher() {
        try {
            // Chooses the mode from the same token_iv setting that tokenIv() reads;
            // Cipher.getInstance returns a new Cipher on every call.
            return Cipher.getInstance(setting("token_iv").isEmpty() ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
        } catch (java.security.GeneralSecurityException e) {
            // An unavailable transformation or padding becomes an unchecked IllegalStateException,
            // which reaches whoever asked for the cipher.
            throw new IllegalStateException(e);
        }
    }

    private UserDao userDao() {
        // Cases 7, 8 and 10 call this, so building analytics, locale control or the user
        // repository first asks databaseProvider for the database.
        return this.databaseProvider.get().getUserDao();
    }

    private AppSettingsRepository appSettingsRepository() {
        // Callers ask again on each use rather than keeping the repository in a field.
        return this.imageLoader.get();
    }

    /** The recognizers by engine: the platform's, and the OpenAI transcription of the speech recorded into the cache. */
    private CachingSpeechRecognizerProvider speechRecognizerProvider() {
        // Platform chain: ComponentNameFactory names the device's first recognition service, which
        // ComponentSpeechRecognizerFactory and then NativeSpeechRecognizerFactory wrap.
        NativeSpeechRecognizerFactory platformRecognizer = new NativeSpeechRecognizerFactory(this.appModule, new ComponentSpeechRecognizerFactory(this.contextProvider, new ComponentNameFactory(this.application)));
        // Given the SDK level, a recognition-availability check, analytics and the platform chain;
        // its get() result is cast to SpeechRecognizerFactory.
        SpeechRecognizerFactory android = (SpeechRecognizerFactory) new SpeechRecognizerFactory2(this.osVersionProvider, new SpeechRecognitionAvailableFactory(this.appModule, () -> this.application), this.dataStoreProvider, platformRecognizer).get();
        // One fixed cache file: the recorder and MediaRecorderFactory receive the same File, so
        // both refer to one path.
        File speech = new File(this.application.getCacheDir(), "speech.m4a");
        // Calls dataStoreProvider.get() now, while the recognizers are being built.
        SpeechRecorderImpl recorder = new SpeechRecorderImpl(speech, new MediaRecorderFactory(this.application, speech), this.dataStoreProvider.get());
        // Android recognizer first, then the OpenAI recognizer over the transcriber and the
        // recorder; the transcriber reaches TranscriptionApi through the authenticated Retrofit.
        return new CachingSpeechRecognizerProvider(android, new OpenAiSpeechRecognizerFactory(new OpenAiSpeechTranscriber(new AndroidTranscriptionPromptProvider(this.application), api(TranscriptionApi.class)), recorder));
    }

    private <T> T api(Class<T> service) {
        // Every service goes through retrofitProvider and so through the auth interceptor;
        // Retrofit.create returns a new proxy of the interface on each call.
        return this.retrofitProvider.get().create(service);
    }

    private String deviceName() {
        // Manufacturer and model joined by one space: MANUFACTURER "M" with MODEL "X1" gives "M
        // X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The device's first non-loopback IPv4 address, or empty. */
    private String ipAddress() {
        // Walks the interfaces and their addresses in enumeration order and returns the first IPv4
        // address that is not loopback; IPv6 addresses are passed over. Example: the loopback
        // interface is skipped, and an interface holding an IPv6 and an IPv4 address gives its
        // IPv4 one.
        try {
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces()))
                for (java.net.InetAddress address : java.util.Collections.list(nif.getInetAddresses()))
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) return address.getHostAddress();
        } catch (java.io.IOException ignored) {
            // no readable interfaces: no address
        }
        // Reached when no address qualifies, or when listing interfaces threw SocketException,
        // which is an IOException.
        return "";
    }

    private PackageInfo packageInfo() {
        try {
            // Flags 0 request no extra sections; callers read only versionName, the version code
            // and lastUpdateTime.
            return this.application.getPackageManager().getPackageInfo(this.application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked NameNotFoundException for the app's own package becomes an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** The deeplink parsers, one per link type. */
    private Set<DeeplinkHandler> deeplinkHandlers() {
        // One Gson read, shared by every handler that parses a payload.
        Gson gson = this.gsonProvider.get();
        // LinkedHashSet keeps insertion order, so DeeplinkParserSet receives the nine handlers in
        // the order written here.
        Set<DeeplinkHandler> set = new LinkedHashSet<>();
        set.add(new DefaultHandler());
        set.add(new FallbackHandler());
        set.add(new HomeHandler());
        set.add(new DktRedirectHandler(gson));
        set.add(new LinkTargetHandler(gson));
        set.add(new PassiveHandler(gson));
        set.add(new ReferralHandler(gson));
        set.add(new ScreenHandler(gson));
        set.add(new WelcomeHandler(gson));
        return set;
    }

    public DeeplinkActionObserverImpl createDeeplinkHandler() {
        // The same UserRepository instance serves both the observer and its destination resolver.
        UserRepository userRepository = this.userRepositoryProvider.get();
        // A new observer per call, over the processor provider's DeeplinkProcessor.
        return new DeeplinkActionObserverImpl(this.deeplinkProcessorProvider.get(), userRepository, new DestinationResolverImpl(userRepository));
    }

    /** The streak widget the intro screen offers to pin (the 4x2 one). */
    public ComponentName getStreakWidgetComponent() {
        // The class name is a string literal, so renaming StreakWidget4x2 needs this text changed
        // too; case 135 reuses this method.
        return new ComponentName(this.application, "com.belriria.student.widget.views.StreakWidget4x2");
    }

    public static AppComponentImpl getAppComponentImpl(AppComponentImpl appComponentImpl) {
        // Static accessor: returns the argument's self reference, which is the argument itself.
        return appComponentImpl.appComponentImpl;
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // Initial capacity 92 for the 92 entries: HashMap rounds it to a 128-slot table with a
        // resize threshold of 96, so no rehash happens while it is filled.
        Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>(92);
        // Each key is a class the framework injects; the raw casts let providers typed to concrete
        // factories stand as Provider<AndroidInjector.Factory<?>>.
        map.put(OnboardingActivity.class, (javax.inject.Provider) this.onboardingActivityFactoryProvider);
        map.put(WelcomeFragment.class, (javax.inject.Provider) this.welcomeFragmentSubcomponentFactoryProvider);
        map.put(TermsAndConditionsFragment.class, (javax.inject.Provider) this.termsAndConditionsFragmentSubcomponentFactoryProvider);
        // The map is not limited to activities and fragments: this service and both streak widget
        // classes are dispatched from it too.
        map.put(PushNotificationService.class, (javax.inject.Provider) this.pushNotificationServiceSubcomponentFactoryProvider);
        map.put(InfoFragment.class, (javax.inject.Provider) this.infoFragmentSubcomponentFactoryProvider);
        map.put(TrialExplainerFragment.class, (javax.inject.Provider) this.trialExplainerFragmentSubcomponentBuilderProvider);
        map.put(FamilyProductInfoFragment.class, (javax.inject.Provider) this.familyProductInfoSubcomponentBuilderProvider);
        map.put(NorriRioFragment.class, (javax.inject.Provider) this.norriRioFragmentSubcomponentFactoryProvider);
        map.put(PronunciationFragment.class, (javax.inject.Provider) this.pronunciationFragmentSubcomponentFactoryProvider);
        map.put(ChatbotFragment.class, (javax.inject.Provider) this.chatbotFragmentSubcomponentFactoryProvider);
        map.put(BlanksFragment.class, (javax.inject.Provider) this.blanksFragmentSubcomponentFactoryProvider);
        map.put(MatchThePairsFragment.class, (javax.inject.Provider) this.matchThePairsFragmentSubcomponentFactoryProvider);
        map.put(MemoryExerciseFragment.class, (javax.inject.Provider) this.memoryExerciseSubcomponentBuilderProvider);
        map.put(UpdateVersionFragment.class, (javax.inject.Provider) this.updateVersionFragmentSubcomponentFactoryProvider);
        map.put(StoreErrorFragment.class, (javax.inject.Provider) this.storeErrorSubcomponentBuilderProvider);
        map.put(LeaveReviewFragment.class, (javax.inject.Provider) this.leaveReviewFragmentSubcomponentFactoryProvider);
        map.put(LanguageChooserFragment.class, (javax.inject.Provider) this.languageChooserFragmentSubcomponentBuilderProvider);
        map.put(DalsaLixFragment.class, (javax.inject.Provider) this.dalsaLixSubcomponentBuilderProvider);
        map.put(InstitutionalLoginFragment.class, (javax.inject.Provider) this.institutionalLoginFragmentSubcomponentFactoryProvider);
        map.put(StudyPlanFragment.class, (javax.inject.Provider) this.studyPlanSubcomponentFactoryProvider);
        map.put(SearchLessonsFragment.class, (javax.inject.Provider) this.searchLessonsFragmentSubcomponentFactoryProvider);
        map.put(ProfileFragment.class, (javax.inject.Provider) this.profileFragmentSubcomponentFactoryProvider);
        map.put(InAppMessageFragment.class, (javax.inject.Provider) this.inAppMessageSubcomponentFactoryProvider);
        map.put(LearnFragment.class, (javax.inject.Provider) this.learnFragmentSubcomponentBuilderProvider);
        map.put(DragAndDropFragment.class, (javax.inject.Provider) this.dragAndDropFragmentSubcomponentFactoryProvider);
        map.put(PracticeExpressionsFragment.class, (javax.inject.Provider) this.practiceExpressionsFragmentSubcomponentFactoryProvider);
        map.put(PracticeFragment.class, (javax.inject.Provider) this.practiceFragmentSubcomponentFactoryProvider);
        map.put(RendaToFragment.class, (javax.inject.Provider) this.rendaToFragmentSubcomponentFactoryProvider);
        map.put(LessonItemContainerFragment.class, (javax.inject.Provider) this.lessonItemContainerFragmentSubcomponentFactoryProvider);
        map.put(WhatIsOnThePictureFragment.class, (javax.inject.Provider) this.whatIsOnThePictureFragmentSubcomponentFactoryProvider);
        map.put(TrueOrFalsePictureFragment.class, (javax.inject.Provider) this.trueOrFalsePictureFragmentSubcomponentBuilderProvider);
        // The flash card pager, card and bottom sheet each have their own factory, reached through
        // three separate ids.
        map.put(FlashCardsPagerFragment.class, (javax.inject.Provider) this.flashCardsPagerFactoryProvider);
        map.put(FlashCardFragment.class, (javax.inject.Provider) this.flashCardFragmentFactoryProvider);
        map.put(FlashCardBottomSheetFragment.class, (javax.inject.Provider) this.flashCardBottomSheetFactoryProvider);
        map.put(SettingsFragment.class, (javax.inject.Provider) this.settingsFragmentSubcomponentFactoryProvider);
        map.put(PracticeLessonsFragment.class, (javax.inject.Provider) this.practiceLessonsFragmentSubcomponentBuilderProvider);
        map.put(ConversationSpeedFragment.class, (javax.inject.Provider) this.conversationSpeedFragmentSubcomponentFactoryProvider);
        map.put(SoltaTixFragment.class, (javax.inject.Provider) this.soltaTixFragmentSubcomponentFactoryProvider);
        map.put(SyriFenFragment.class, (javax.inject.Provider) this.syriFenFragmentSubcomponentBuilderProvider);
        map.put(OddOneOutFragment.class, (javax.inject.Provider) this.oddOneOutSubcomponentBuilderProvider);
        map.put(ExpressionItemFragment.class, (javax.inject.Provider) this.expressionItemFragmentSubcomponentFactoryProvider);
        map.put(ValteVelDialogFragment.class, (javax.inject.Provider) this.valteVelDialogFragmentSubcomponentFactoryProvider);
        map.put(LessonResultSummaryFragment.class, (javax.inject.Provider) this.lessonResultSummaryFragmentSubcomponentFactoryProvider);
        map.put(LessonTranscriptFragment.class, (javax.inject.Provider) this.lessonTranscriptFragmentSubcomponentFactoryProvider);
        map.put(LessonContentFragment.class, (javax.inject.Provider) this.lessonContentFragmentSubcomponentFactoryProvider);
        map.put(UserProgressSummaryFragment.class, (javax.inject.Provider) this.userProgressSummaryFragmentSubcomponentFactoryProvider);
        map.put(LessonActivity.class, (javax.inject.Provider) this.lessonActivitySubcomponentFactoryProvider);
        // The two widget sizes use separate factories, cases 305 and 306.
        map.put(StreakWidget2x1.class, (javax.inject.Provider) this.streakWidget2x1FactoryProvider);
        map.put(StreakWidget4x2.class, (javax.inject.Provider) this.streakWidget4x2SubcomponentFactoryProvider);
        map.put(ChoiceFragment.class, (javax.inject.Provider) this.choiceSubcomponentFactoryProvider);
        map.put(OnboardingItemContainerFragment.class, (javax.inject.Provider) this.onboardingItemContainerFactoryProvider);
        map.put(ElmeNiaFragment.class, (javax.inject.Provider) this.elmeNiaSubcomponentBuilderProvider);
        map.put(OrganizationLoginFragment.class, (javax.inject.Provider) this.organizationLoginSubcomponentFactoryProvider);
        map.put(CyroDexFragment.class, (javax.inject.Provider) this.cyroDexFragmentSubcomponentFactoryProvider);
        map.put(MicrophonePermissionFragment.class, (javax.inject.Provider) this.microphonePermissionSubcomponentBuilderProvider);
        map.put(YouTubeChooserFragment.class, (javax.inject.Provider) this.youTubeChooserFragmentSubcomponentFactoryProvider);
        map.put(SingleChoiceFragment.class, (javax.inject.Provider) this.singleChoiceFragmentSubcomponentFactoryProvider);
        map.put(WelreZaFragment.class, (javax.inject.Provider) this.welreZaFactoryProvider);
        map.put(StreakInfoFragment.class, (javax.inject.Provider) this.streakInfoFactoryProvider);
        map.put(StreakCalendarFragment.class, (javax.inject.Provider) this.streakCalendarSubcomponentBuilderProvider);
        map.put(LessonResultStreakFragment.class, (javax.inject.Provider) this.lessonResultStreakFragmentSubcomponentFactoryProvider);
        map.put(ConsentModeSettingsFragment.class, (javax.inject.Provider) this.consentModeSettingsFragmentSubcomponentBuilderProvider);
        map.put(ClassroomClassListFragment.class, (javax.inject.Provider) this.classroomClassListFragmentSubcomponentFactoryProvider);
        map.put(ZalroVoFragment.class, (javax.inject.Provider) this.zalroVoFragmentSubcomponentFactoryProvider);
        map.put(DrariRiaFragment.class, (javax.inject.Provider) this.drariRiaFragmentSubcomponentFactoryProvider);
        // OnboardingItemFragment uses case 310, separate from the container fragment's case 200.
        map.put(OnboardingItemFragment.class, (javax.inject.Provider) this.onboardingItemFactoryProvider);
        map.put(PictureFinderFragment.class, (javax.inject.Provider) this.pictureFinderSubcomponentFactoryProvider);
        map.put(ProDetailsFragment.class, (javax.inject.Provider) this.proDetailsFragmentSubcomponentBuilderProvider);
        map.put(ProWelcomeFragment.class, (javax.inject.Provider) this.proWelcomeFragmentSubcomponentBuilderProvider);
        map.put(ClassroomJoinFragment.class, (javax.inject.Provider) this.classroomJoinFragmentSubcomponentFactoryProvider);
        map.put(SalesFragment.class, (javax.inject.Provider) this.salesFragmentSubcomponentFactoryProvider);
        map.put(ShopFragment.class, (javax.inject.Provider) this.shopFragmentSubcomponentFactoryProvider);
        map.put(DebugHomeFragment.class, (javax.inject.Provider) this.debugHomeFragmentSubcomponentFactoryProvider);
        map.put(ExpressionListFragment.class, (javax.inject.Provider) this.expressionListSubcomponentBuilderProvider);
        map.put(TalroNixFragment.class, (javax.inject.Provider) this.talroNixFragmentSubcomponentFactoryProvider);
        map.put(ExpressionListActivity.class, (javax.inject.Provider) this.expressionListActivitySubcomponentFactoryProvider);
        map.put(SearchLessonsActivity.class, (javax.inject.Provider) this.searchLessonsActivitySubcomponentFactoryProvider);
        map.put(DebugActivity.class, (javax.inject.Provider) this.debugActivitySubcomponentFactoryProvider);
        map.put(OnboardingSalesFragment.class, (javax.inject.Provider) this.onboardingSalesSubcomponentFactoryProvider);
        map.put(ShopActivity.class, (javax.inject.Provider) this.shopActivitySubcomponentFactoryProvider);
        map.put(SettingsActivity.class, (javax.inject.Provider) this.settingsActivitySubcomponentFactoryProvider);
        map.put(WebViewActivity.class, (javax.inject.Provider) this.webViewActivitySubcomponentFactoryProvider);
        map.put(BrivoFenFragment.class, (javax.inject.Provider) this.brivoFenFragmentSubcomponentBuilderProvider);
        map.put(ThirdPartyLoginFragment.class, (javax.inject.Provider) this.thirdPartyLoginFragmentSubcomponentFactoryProvider);
        map.put(VeltaRexActivity.class, (javax.inject.Provider) this.veltaRexActivitySubcomponentBuilderProvider);
        map.put(ClassroomActivity.class, (javax.inject.Provider) this.classroomActivitySubcomponentFactoryProvider);
        map.put(AssignmentsFragment.class, (javax.inject.Provider) this.assignmentsFactoryProvider);
        map.put(BrivoFenLeaveFragment.class, (javax.inject.Provider) this.brivoFenLeaveFragmentSubcomponentBuilderProvider);
        map.put(UiModeSwitcherFragment.class, (javax.inject.Provider) this.uiModeSwitcherFragmentSubcomponentBuilderProvider);
        map.put(DebugLessonsFragment.class, (javax.inject.Provider) this.debugLessonsFragmentSubcomponentFactoryProvider);
        map.put(StreakWidgetIntroFragment.class, (javax.inject.Provider) this.streakWidgetIntroSubcomponentFactoryProvider);
        map.put(DashboardActivity.class, (javax.inject.Provider) this.dashboardActivitySubcomponentFactoryProvider);
        // Read-only view: a later put throws UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }

    public DispatchingAndroidInjector<Object> createActivityInjector() {
        // Builds the class map anew on each call; the empty second map means no injector is looked
        // up by class-name string.
        return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    // The picture exercises' subcomponents name these providers so; each stands where its argument stands.
    public Provider<ExceptionRecorder> getErrorHandlerProvider() { return this.exceptionRecorderProvider; }
    public Provider<AudioPlayer> getExerciseRepositoryProvider() { return this.audioPlayerProvider; }
    /**
     * Raw cast: the factory's get() is expected to yield UserSettingsRepository.
     */
    public Provider<UserSettingsRepository> getCourseRepositoryProvider() { return (Provider) this.userSettingsRepositoryFactory; }
    public ImageLoader getLearningRepositoryProvider() { return this.imageLoader; }
    /**
     * Builds the sound_effect_a URI string on each get(), the same value the lesson factory's
     * first sound argument gives.
     */
    public Provider<String> getSourceLanguageProvider() { return () -> RawResourceDataSource.buildRawResourceUri(R.raw.sound_effect_a).toString(); }
    /**
     * Same for sound_effect_b, matching the lesson factory's second sound argument.
     */
    public Provider<String> getTargetLanguageProvider() { return () -> RawResourceDataSource.buildRawResourceUri(R.raw.sound_effect_b).toString(); }
    public Provider<ExpressionListStreams> getProgressRepositoryProvider() { return this.expressionListStreamsProvider; }
    public Provider<DataStore> getEventTrackerProvider() { return this.dataStoreProvider; }
    public Provider<VolumeMonitor> getExerciseResultRepositoryProvider() { return this.volumeMonitorProvider; }
    public Provider<TimeSource> getProgressServiceProvider() { return this.timeSourceProvider; }
    public Provider<StreakWidgetRefreshScheduler> getLessonStateProvider() { return this.streakWidgetRefreshSchedulerProvider; }
    public Provider<StreakCountDownScheduler> getLessonFlowProvider() { return this.streakCountDownSchedulerProvider; }
    public Provider<ExerciseEvaluator> getAudioRepositoryProvider() { return this.exerciseEvaluatorProvider; }
    public Provider<Vibrator2> getSessionManagerProvider() { return this.vibratorProvider; }
    public Provider<ExpressionRepository> getFlashCardRepositoryProvider() { return this.expressionRepositoryProvider; }
    /**
     * A new strategy object per get(), over the user settings that the factory returns at that
     * moment.
     */
    public Provider<app.audio.playback.SlowAudioPlaybackStrategy> getSlowAudioPlaybackStrategyProvider() { return () -> new app.audio.playback.SlowAudioPlaybackStrategyImpl((UserSettingsRepository) this.userSettingsRepositoryFactory.get()); }

    /** The WorkManager factory: the workers' factories by worker class name (see root-fields.txt). */
    public WorkerFactory createWorkerFactory() {
        // Capacity 5 for the 5 workers: the table rounds to 8 slots with a threshold of 6, so no
        // rehash.
        Map<String, javax.inject.Provider<AppWorkerFactory>> map = new LinkedHashMap<>(5);
        // Keys are class names from getName(), which must equal the workerClassName WorkManager
        // passes. Each lambda builds a new factory per get(), here with a fresh
        // StreakWidgetRefresherImpl from the unwrapped provider.
        map.put(StreakWidgetWorker.class.getName(), () -> new StreakWidgetWorker.StreakWidgetWorkerFactory(appSettingsRepository(), this.userRepositoryProvider.get(), new StreakRolloverParser(), new StreakWidgetStateProvider(new StreakCalculator(new DateTimeProvider()), new Rules()), new WorkScheduler(this.workManagerProvider.get()), this.streakWidgetRefresherProvider.get()));
        // The count-down worker gets the application's notification manager and the system clock.
        map.put(StreakCountDownWorker.class.getName(), () -> new StreakCountDownWorker.StreakCountDownWorkerFactory(NotificationManagerCompat.from(this.application), new SystemTimeSource()));
        map.put(StreakCountDownClearWorker.class.getName(), () -> new StreakCountDownClearWorker.StreakCountDownClearWorkerFactory(NotificationManagerCompat.from(this.application)));
        // These two factories yield their worker factory through get(), hence the casts to
        // AppWorkerFactory.
        map.put(DeviceRegisterWorker.class.getName(), () -> (AppWorkerFactory) new DeviceRegisterWorkerFactory(this.imageLoader, this.deviceRegistrarProvider).get());
        map.put(VerifyPendingPurchaseWorker.class.getName(), () -> (AppWorkerFactory) new VerifyPendingPurchaseWorkerFactory(this.imageLoader, this.productRepositoryProvider, this.userRepositoryProvider, this.exceptionRecorderProvider, this.dataStoreProvider).get());
        // Worker class names absent from the map fall through to WorkManager's default factory.
        return new DispatchingWorkerFactory(map);
    }

    /**
     * One provider class for many bindings: the id chosen at construction selects which object
     * get() builds.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
        private final AppComponentImpl appComponentImpl;
        /**
         * Fixed at construction; it has to equal one case label of get().
         */
        private final int id;

        SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
            this.appComponentImpl = appComponentImpl;
            this.id = id;
        }

        /**
         * The (T) casts are unchecked: pairing an id with the wrong type parameter fails only
         * where the result is used, with ClassCastException.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Each get() runs its case afresh and builds new objects; sharing comes only from the
            // wrapper a field puts around this provider.
            switch (this.id) {
                case 0: // app.event.bus.EventBus
                    return (T) new EventBusImpl();
                case 1: // app.di.subcomponents.OnboardingActivityFactory
                    return (T) new OnboardingActivityFactory(this.appComponentImpl);
                case 2: // app.di.subcomponents.WelcomeFragmentSubcomponentFactory
                    return (T) new WelcomeFragmentSubcomponentFactory(this.appComponentImpl);
                case 3: // app.di.subcomponents.TermsAndConditionsFragmentSubcomponentFactory
                    return (T) new TermsAndConditionsFragmentSubcomponentFactory(this.appComponentImpl);
                case 4: // app.crashlytics.ExceptionRecorder
                    return (T) new LogExceptionRecorder();
                case 5: // animation.ViewAnimator
                    return (T) new DefaultViewAnimator();
                case 6: // permission.PermissionRequester
                    return (T) new PermissionRequesterImpl(this.appComponentImpl.application);
                // Analytics receives the Firebase, AppEventsLogger and AppsFlyer clients, the user
                // DAO, the app scope, Gson and both settings repositories.
                case 7: { // analytics.DataStore
                    Application app = this.appComponentImpl.application;
                    return (T) new AnalyticsImpl(app, FirebaseAnalytics.getInstance(app), AppEventsLogger.newLogger(app), AppsFlyerLib.getInstance(), this.appComponentImpl.userDao(), this.appComponentImpl.applicationScope, this.appComponentImpl.gsonProvider.get(), this.appComponentImpl.appSettingsRepository(), (UserSettingsRepository) this.appComponentImpl.userSettingsRepositoryFactory.get());
                }
                case 8: // app.locale.AppLocaleController
                    // Built with the app scope, the user DAO, the activity tracker read now
                    // through its provider, and defaultLanguageCodeFactory.
                    return (T) new AppLocaleControllerImpl(this.appComponentImpl.applicationScope, this.appComponentImpl.userDao(), this.appComponentImpl.activityTrackerProvider.get(), this.appComponentImpl.defaultLanguageCodeFactory);
                case 9: // app.billing.ProductRepository
                    // The price calculator and formatter come from static singleton holders;
                    // LocaleProvider gives the locale the labels are formatted in.
                    return (T) new ProductRepositoryImpl(this.appComponentImpl.api(SubscriptionApi.class), this.appComponentImpl.playStoreBillingClientProvider.get(), new PriceLabelerImpl((PriceCalculator) PriceCalculatorFactory.SingletonHolder.INSTANCE.get(), (PriceFormatter) PriceFormatterFactory.SingletonHolder.INSTANCE.get(), new LocaleProvider(this.appComponentImpl.appModule, this.appComponentImpl.contextProvider)));
                case 10: // app.user.repository.UserRepository
                    // Reads cases 7, 8 and 9 through their providers; none of those cases reads
                    // userRepositoryProvider, so the first get() does not recurse.
                    return (T) new UserRepositoryImpl(this.appComponentImpl.userDao(), this.appComponentImpl.api(UserApi.class), (UserSettingsRepository) this.appComponentImpl.userSettingsRepositoryFactory.get(), this.appComponentImpl.appSettingsRepository(), new FcmTokenProvider(), this.appComponentImpl.appLocaleControllerProvider.get(), this.appComponentImpl.productRepositoryProvider.get(), this.appComponentImpl.dataStoreProvider.get(), new StreakWidgetPrefs(this.appComponentImpl.application));
                case 11: { // app.login.AuthenticatorApi
                    AppComponentImpl c = this.appComponentImpl;
                    // ANDROID_ID can come back null; it is replaced by "" before it reaches the
                    // authenticator.
                    String androidId = Settings.Secure.getString(c.application.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // The dkt settings are read once, when the authenticator is built; later
                    // changes reach only a newly built one.
                    return (T) new AuthenticatorImpl(c.userRepositoryProvider.get(), new DktIdentityProviderImpl(c.setting("dkt_login_uri"), c.setting("dkt_redirect_uri"), c.setting("dkt_client_id")), c.localeFactory, androidId == null ? "" : androidId, c.deviceName(), c.googleLoginServiceProvider.get());
                }
                case 12: // app.device.DeviceRegistrar
                    // Registers the device over DeviceApi with the app settings and deviceName().
                    return (T) new DeviceRepositoryImpl(this.appComponentImpl.appSettingsRepository(), this.appComponentImpl.api(DeviceApi.class), this.appComponentImpl.deviceName());
                case 13: // lesson.LessonRepository
                    return (T) new LessonRepositoryImpl(this.appComponentImpl.api(LessonEvaluationApi.class));
                case 14: // classroom.ClassroomRepository
                    // Classroom calls go through classroomRetrofitProvider, whose client is built
                    // without the auth interceptor.
                    return (T) new ClassroomRepositoryImpl((ClassroomApi) new AltApiServiceFactory(this.appComponentImpl.networkModule, this.appComponentImpl.classroomRetrofitProvider).get(), new DateTimeProvider(), this.appComponentImpl.appSettingsRepository(), this.appComponentImpl.userRepositoryProvider.get());
                case 15: { // app.prefs.factory.LegacyMigrator: the legacy preferences "default"
                    // MODE_PRIVATE keeps the file readable only by this app.
                    SharedPreferences preferences = this.appComponentImpl.application.getSharedPreferences("default", Context.MODE_PRIVATE);
                    return (T) new LegacyMigrator(preferences, this.appComponentImpl.userRepositoryProvider.get(), this.appComponentImpl.gsonProvider.get());
                }
                case 16: { // support.feedback.EmailClient
                    AppComponentImpl c = this.appComponentImpl;
                    DateTimeProvider dateTimeProvider = new DateTimeProvider();
                    PackageInfo info = c.packageInfo();
                    // getLongVersionCode exists from API 28; below that the int versionCode is
                    // used. Either way the number becomes decimal text, so 1234 gives "1234".
                    String buildNumber = String.valueOf(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
                    // String.valueOf turns a null versionName into the text "null"; lastUpdateTime
                    // is in milliseconds since the epoch.
                    return (T) new EmailClientImpl(c.applicationScope, c.exceptionRecorderProvider.get(), c.userRepositoryProvider.get(), dateTimeProvider, new ScreenshotTakerImpl(dateTimeProvider, c.exceptionRecorderProvider.get()), c.deviceName(), Build.VERSION.RELEASE, String.valueOf(info.versionName), buildNumber, info.lastUpdateTime, c.networkTypeFactory);
                }
                case 17: // analytics.ErrorHandler
                    // Error logging goes to analytics together with the current network type.
                    return (T) new ConnectionErrorLogger(this.appComponentImpl.dataStoreProvider.get(), this.appComponentImpl.networkTypeFactory);
                case 18: // app.deeplink.DeeplinkProcessor
                    // The parser set wraps the nine handlers of deeplinkHandlers().
                    return (T) new DeeplinkProcessor(new DeeplinkParserSet(this.appComponentImpl.deeplinkHandlers()));
                case 19: // app.startlogger.AppStartLogger
                    // Given the app settings, UserApi, the app scope and the exception recorder.
                    return (T) new AppStartLoggerImpl(this.appComponentImpl.appSettingsRepository(), this.appComponentImpl.api(UserApi.class), this.appComponentImpl.applicationScope, this.appComponentImpl.exceptionRecorderProvider.get());
                case 100: // app.di.subcomponents.WebViewActivitySubcomponentFactory
                    return (T) new WebViewActivitySubcomponentFactory(this.appComponentImpl);
                case 101: // app.di.subcomponents.BrivoFenFragmentSubcomponentBuilder
                    return (T) new BrivoFenFragmentSubcomponentBuilder(this.appComponentImpl);
                case 102: // app.di.subcomponents.ThirdPartyLoginFragmentSubcomponentFactory
                    return (T) new ThirdPartyLoginFragmentSubcomponentFactory(this.appComponentImpl);
                case 103: // app.di.subcomponents.VeltaRexActivitySubcomponentBuilder
                    return (T) new VeltaRexActivitySubcomponentBuilder(this.appComponentImpl);
                case 120: // app.timer.ExpressionListStreams
                    // The ExpressionListStreams binding is a LearningTimerImpl, fed by UserApi,
                    // the user repository, a TickerImpl, the event bus and the system clock.
                    return (T) new LearningTimerImpl(this.appComponentImpl.api(UserApi.class), this.appComponentImpl.userRepositoryProvider.get(), this.appComponentImpl.applicationScope, new TickerImpl(), this.appComponentImpl.eventBusProvider.get(), new SystemTimeSource());
                case 121: // app.di.subcomponents.ClassroomActivitySubcomponentFactory
                    return (T) new ClassroomActivitySubcomponentFactory(this.appComponentImpl);
                case 122: // app.di.subcomponents.AssignmentsFactory
                    return (T) new AssignmentsFactory(this.appComponentImpl);
                case 123: // app.di.subcomponents.BrivoFenLeaveFragmentSubcomponentBuilder
                    return (T) new BrivoFenLeaveFragmentSubcomponentBuilder(this.appComponentImpl);
                case 130: // app.di.subcomponents.UiModeSwitcherFragmentSubcomponentBuilder
                    return (T) new UiModeSwitcherFragmentSubcomponentBuilder(this.appComponentImpl);
                case 131: // app.di.subcomponents.DebugLessonsFragmentSubcomponentFactory
                    return (T) new DebugLessonsFragmentSubcomponentFactory(this.appComponentImpl);
                case 132: // app.di.subcomponents.StreakWidgetIntroSubcomponentFactory
                    return (T) new StreakWidgetIntroSubcomponentFactory(this.appComponentImpl);
                case 133: // ui.mode.UiModeSwitcher
                    return (T) new UiModeSwitcherImpl(this.appComponentImpl.appSettingsRepository());
                case 134: // android.appwidget.AppWidgetManager
                    // Each call asks the platform for the manager of the application context.
                    return (T) AppWidgetManager.getInstance(this.appComponentImpl.application);
                case 135: // widget.pinning.WidgetPinHelper (2x1 and 4x2 widget providers)
                    // Pins against the 2x1 component, named here by string, and the 4x2 one from
                    // getStreakWidgetComponent(); a rename of either class needs its string
                    // changed.
                    return (T) new WidgetPinHelperImpl(this.appComponentImpl.appWidgetManagerProvider.get(), new ComponentName(this.appComponentImpl.application, "com.belriria.student.widget.views.StreakWidget2x1"), this.appComponentImpl.getStreakWidgetComponent());
                case 140: // haptics.Vibrator2
                    // The Vibrator system service is cast directly; the player also receives the
                    // app settings and the app scope.
                    return (T) new VibratorHapticsPlayer(this.appComponentImpl.appSettingsRepository(), this.appComponentImpl.applicationScope, (Vibrator) this.appComponentImpl.application.getSystemService(Context.VIBRATOR_SERVICE));
                case 141: // animation.AnimationRunner
                    return (T) new SuspendedAnimationRunnerImpl();
                case 142: // app.di.subcomponents.DashboardActivitySubcomponentFactory
                    return (T) new DashboardActivitySubcomponentFactory(this.appComponentImpl);
                // Labels out of numeric order still match: switch dispatch does not depend on the
                // order of its cases.
                case 111: // app.di.subcomponents.ShopActivitySubcomponentFactory
                    return (T) new ShopActivitySubcomponentFactory(this.appComponentImpl);
                case 112: // app.di.subcomponents.SettingsActivitySubcomponentFactory
                    return (T) new SettingsActivitySubcomponentFactory(this.appComponentImpl);
                case 150: // app.di.subcomponents.ExpressionListActivitySubcomponentFactory
                    return (T) new ExpressionListActivitySubcomponentFactory(this.appComponentImpl);
                case 151: // app.di.subcomponents.SearchLessonsActivitySubcomponentFactory
                    return (T) new SearchLessonsActivitySubcomponentFactory(this.appComponentImpl);
                case 152: // app.di.subcomponents.DebugActivitySubcomponentFactory
                    return (T) new DebugActivitySubcomponentFactory(this.appComponentImpl);
                case 110: // app.di.subcomponents.OnboardingSalesSubcomponentFactory
                    return (T) new OnboardingSalesSubcomponentFactory(this.appComponentImpl);
                case 160: // app.di.subcomponents.TalroNixFragmentSubcomponentFactory
                    return (T) new TalroNixFragmentSubcomponentFactory(this.appComponentImpl);
                case 161: // support.feedback.ScreenshotTaker
                    // Separate from the ScreenshotTakerImpl inside case 16's EmailClientImpl,
                    // though built the same way.
                    return (T) new ScreenshotTakerImpl(new DateTimeProvider(), this.appComponentImpl.exceptionRecorderProvider.get());
                case 162: // share.ShareClient (@Inject constructor())
                    return (T) new ShareClient();
                case 270: // app.audio.playback.AudioPlayer (one ExoPlayer for the app)
                    return (T) new AudioPlayerImpl(this.appComponentImpl.application);
                case 271: { // texttospeech.TextToSpeechAdapter: the text-to-speech service (retrofit without the app's auth interceptor) at setting text_to_speech_url (empty: the API's base URL), key = setting text_to_speech_api_key
                    AppComponentImpl c = this.appComponentImpl;
                    // The URL supplier reads text_to_speech_url up to twice per call; the
                    // memoizing SingleProvider keeps the Retrofit built on the first call.
                    SingleProvider<Retrofit> ttsRetrofit = new SingleProvider<>(new RetrofitFactory(c.networkModule, c.gsonProvider, () -> c.setting("text_to_speech_url").isEmpty() ? c.apiUrlSingleProvider.get() : c.setting("text_to_speech_url"), c.okHttpClientProvider));
                    // The API key goes in as a supplier, read when the repository asks; the
                    // trailing get() yields the adapter.
                    return (T) new ChatbotAnswerRepository(new ThirdApiServiceFactory(c.networkModule, ttsRetrofit), () -> c.setting("text_to_speech_api_key")).get();
                }
                case 272: // app.di.subcomponents.ConversationSpeedFragmentSubcomponentFactory
                    return (T) new ConversationSpeedFragmentSubcomponentFactory(this.appComponentImpl);
                case 240: // app.di.subcomponents.SoltaTixFragmentSubcomponentFactory
                    return (T) new SoltaTixFragmentSubcomponentFactory(this.appComponentImpl);
                case 241: // app.di.subcomponents.SyriFenFragmentSubcomponentBuilder
                    return (T) new SyriFenFragmentSubcomponentBuilder(this.appComponentImpl);
                case 242: // exercise.evaluation.ExerciseEvaluator
                    // Evaluation requests go over the authenticated Retrofit.
                    return (T) new ExerciseRepositoryImpl(this.appComponentImpl.api(ExerciseEvaluationApi.class));
                case 243: // app.di.subcomponents.OddOneOutSubcomponentBuilder
                    return (T) new OddOneOutSubcomponentBuilder(this.appComponentImpl);
                case 244: // app.di.subcomponents.ExpressionItemFragmentSubcomponentFactory
                    return (T) new ExpressionItemFragmentSubcomponentFactory(this.appComponentImpl);
                case 220: // app.di.subcomponents.ValteVelDialogFragmentSubcomponentFactory
                    return (T) new ValteVelDialogFragmentSubcomponentFactory(this.appComponentImpl);
                case 221: // app.di.subcomponents.LessonResultSummaryFragmentSubcomponentFactory
                    return (T) new LessonResultSummaryFragmentSubcomponentFactory(this.appComponentImpl);
                case 222: // app.di.subcomponents.LessonTranscriptFragmentSubcomponentFactory
                    return (T) new LessonTranscriptFragmentSubcomponentFactory(this.appComponentImpl);
                case 223: // app.expression.repository.ExpressionRepository
                    return (T) new ExpressionRepositoryImpl(this.appComponentImpl.api(ExpressionApi.class));
                case 224: // app.di.subcomponents.LessonContentFragmentSubcomponentFactory
                    return (T) new LessonContentFragmentSubcomponentFactory(this.appComponentImpl);
                case 225: // app.di.subcomponents.UserProgressSummaryFragmentSubcomponentFactory
                    return (T) new UserProgressSummaryFragmentSubcomponentFactory(this.appComponentImpl);
                case 300: // app.audio.playback.VolumeMonitor
                    // The AudioManager system service is cast directly.
                    return (T) new VolumeMonitorImpl((AudioManager) this.appComponentImpl.application.getSystemService(Context.AUDIO_SERVICE));
                case 301: // app.di.streak.StreakWidgetRefresher (pushes the state to the pinned 2x1 and 4x2 widgets)
                    return (T) new StreakWidgetRefresherImpl(this.appComponentImpl.application, this.appComponentImpl.appWidgetManagerProvider.get());
                case 302: { // app.di.streak.StreakWidgetRefreshScheduler
                    AppComponentImpl c = this.appComponentImpl;
                    // Receives a fresh StreakWidgetRefresherImpl, because case 301 is unwrapped,
                    // along with the pin helper of case 135.
                    return (T) new StreakWidgetRefreshSchedulerImpl(new WorkScheduler(c.workManagerProvider.get()), c.userRepositoryProvider.get(), new StreakRolloverParser(), new StreakCalculator(new DateTimeProvider()), new StreakWidgetPrefs(c.application), c.widgetPinningManagerProvider.get(), c.streakWidgetRefresherProvider.get());
                }
                case 303: { // w8.StreakCountDownScheduler
                    AppComponentImpl c = this.appComponentImpl;
                    // One WorkManager shared by both schedulers; streak.StreakCountDownScheduler
                    // is written with its package because w8's type of the same name is imported.
                    WorkManager workManager = c.workManagerProvider.get();
                    return (T) new StreakCountDownSchedulerImpl(new streak.StreakCountDownScheduler(workManager), new StreakCountDownClearScheduler(workManager), new StreakRolloverParser(), c.userRepositoryProvider.get(), new StreakCalculator(new DateTimeProvider()), new SystemTimeSource(), new StreakWidgetPrefs(c.application));
                }
                case 304: // app.di.subcomponents.LessonActivitySubcomponentFactory
                    return (T) new LessonActivitySubcomponentFactory(this.appComponentImpl);
                case 305: // app.di.subcomponents.StreakWidgetFactory (StreakWidget2x1)
                    return (T) new StreakWidgetFactory(this.appComponentImpl);
                case 306: // app.di.subcomponents.StreakWidget4x2SubcomponentFactory
                    return (T) new StreakWidget4x2SubcomponentFactory(this.appComponentImpl);
                case 307: // app.di.subcomponents.ChoiceSubcomponentFactory
                    return (T) new ChoiceSubcomponentFactory(this.appComponentImpl);
                case 200: // app.di.subcomponents.OnboardingItemContainerFactory
                    return (T) new OnboardingItemContainerFactory(this.appComponentImpl);
                case 201: // app.di.subcomponents.ElmeNiaSubcomponentBuilder
                    return (T) new ElmeNiaSubcomponentBuilder(this.appComponentImpl);
                case 202: // app.di.subcomponents.OrganizationLoginSubcomponentFactory
                    return (T) new OrganizationLoginSubcomponentFactory(this.appComponentImpl);
                case 203: // app.di.subcomponents.CyroDexFragmentSubcomponentFactory
                    return (T) new CyroDexFragmentSubcomponentFactory(this.appComponentImpl);
                case 210: // app.di.subcomponents.MicrophonePermissionSubcomponentBuilder
                    return (T) new MicrophonePermissionSubcomponentBuilder(this.appComponentImpl);
                case 230: // app.di.subcomponents.YouTubeChooserFragmentSubcomponentFactory
                    return (T) new YouTubeChooserFragmentSubcomponentFactory(this.appComponentImpl);
                case 231: // app.di.subcomponents.SingleChoiceFragmentSubcomponentFactory
                    return (T) new SingleChoiceFragmentSubcomponentFactory(this.appComponentImpl);
                case 250: // app.di.subcomponents.WelreZaFactory
                    return (T) new WelreZaFactory(this.appComponentImpl);
                case 251: // app.di.subcomponents.StreakInfoFactory
                    return (T) new StreakInfoFactory(this.appComponentImpl);
                case 252: // app.di.subcomponents.StreakCalendarSubcomponentBuilder
                    return (T) new StreakCalendarSubcomponentBuilder(this.appComponentImpl);
                case 253: // app.di.subcomponents.LessonResultStreakFragmentSubcomponentFactory
                    return (T) new LessonResultStreakFragmentSubcomponentFactory(this.appComponentImpl);
                case 260: // app.di.subcomponents.ConsentModeSettingsFragmentSubcomponentBuilder
                    return (T) new ConsentModeSettingsFragmentSubcomponentBuilder(this.appComponentImpl);
                case 261: // app.di.subcomponents.ClassroomClassListFragmentSubcomponentFactory
                    return (T) new ClassroomClassListFragmentSubcomponentFactory(this.appComponentImpl);
                case 360: // app.di.subcomponents.ZalroVoFragmentSubcomponentFactory
                    return (T) new ZalroVoFragmentSubcomponentFactory(this.appComponentImpl);
                case 361: // app.di.subcomponents.DrariRiaFragmentSubcomponentFactory
                    return (T) new DrariRiaFragmentSubcomponentFactory(this.appComponentImpl);
                case 310: // app.di.subcomponents.OnboardingItemFactory
                    return (T) new OnboardingItemFactory(this.appComponentImpl);
                case 350: // app.di.subcomponents.PictureFinderSubcomponentFactory
                    return (T) new PictureFinderSubcomponentFactory(this.appComponentImpl);
                case 340: // app.di.subcomponents.ProDetailsFragmentSubcomponentBuilder
                    return (T) new ProDetailsFragmentSubcomponentBuilder(this.appComponentImpl);
                case 341: // app.di.subcomponents.ProWelcomeFragmentSubcomponentBuilder
                    return (T) new ProWelcomeFragmentSubcomponentBuilder(this.appComponentImpl);
                case 342: // app.di.subcomponents.ClassroomJoinFragmentSubcomponentFactory
                    return (T) new ClassroomJoinFragmentSubcomponentFactory(this.appComponentImpl);
                case 343: // app.di.subcomponents.SalesFragmentSubcomponentFactory
                    return (T) new SalesFragmentSubcomponentFactory(this.appComponentImpl);
                case 370: // app.di.subcomponents.ShopFragmentSubcomponentFactory
                    return (T) new ShopFragmentSubcomponentFactory(this.appComponentImpl);
                case 380: // app.clipboard.ClipboardManager
                    return (T) new app.clipboard.ClipboardManager(new ClipboardManagerFactory(this.appComponentImpl.appModule, this.appComponentImpl.contextProvider).get());
                case 381: // app.di.subcomponents.DebugHomeFragmentSubcomponentFactory
                    return (T) new DebugHomeFragmentSubcomponentFactory(this.appComponentImpl);
                case 382: // app.di.subcomponents.ExpressionListSubcomponentBuilder
                    return (T) new ExpressionListSubcomponentBuilder(this.appComponentImpl);
                case 400: // app.inject.content.ContentRepository
                    return (T) new ContentRepositoryImpl(this.appComponentImpl.api(ContentLessonApi.class));
                case 410: // app.di.subcomponents.RendaToFragmentSubcomponentFactory
                    return (T) new RendaToFragmentSubcomponentFactory(this.appComponentImpl);
                case 420: // app.di.subcomponents.LessonItemContainerFragmentSubcomponentFactory
                    return (T) new LessonItemContainerFragmentSubcomponentFactory(this.appComponentImpl);
                case 430: // app.di.subcomponents.WhatIsOnThePictureFragmentSubcomponentFactory
                    return (T) new WhatIsOnThePictureFragmentSubcomponentFactory(this.appComponentImpl);
                case 431: // app.di.subcomponents.TrueOrFalsePictureFragmentSubcomponentBuilder
                    return (T) new TrueOrFalsePictureFragmentSubcomponentBuilder(this.appComponentImpl);
                case 440: // app.di.subcomponents.FlashCardsPagerFactory
                    return (T) new FlashCardsPagerFactory(this.appComponentImpl);
                case 441: // app.di.subcomponents.FlashCardFragmentFactory (not fragmentfactory.FlashCardFragmentFactory)
                    return (T) new app.di.subcomponents.FlashCardFragmentFactory(this.appComponentImpl);
                case 442: // app.di.subcomponents.FlashCardBottomSheetFactory
                    return (T) new FlashCardBottomSheetFactory(this.appComponentImpl);
                case 450: // app.di.subcomponents.SettingsFragmentSubcomponentFactory
                    return (T) new SettingsFragmentSubcomponentFactory(this.appComponentImpl);
                case 460: // app.di.subcomponents.PracticeLessonsFragmentSubcomponentBuilder
                    return (T) new PracticeLessonsFragmentSubcomponentBuilder(this.appComponentImpl);
                case 500: // app.di.subcomponents.LearnFragmentSubcomponentBuilder
                    return (T) new LearnFragmentSubcomponentBuilder(this.appComponentImpl);
                case 510: // speech.engine.SpeechRecognizerAdapter
                    // speechRecognizerProvider() builds a new recognizer chain each time this case
                    // runs.
                    return (T) new SpeechRecognizerAdapterImpl(this.appComponentImpl.userRepositoryProvider.get(), this.appComponentImpl.speechRecognizerProvider());
                case 520: // app.di.subcomponents.DragAndDropFragmentSubcomponentFactory
                    return (T) new DragAndDropFragmentSubcomponentFactory(this.appComponentImpl);
                case 540: // app.di.subcomponents.PracticeExpressionsFragmentSubcomponentFactory
                    return (T) new PracticeExpressionsFragmentSubcomponentFactory(this.appComponentImpl);
                case 541: // app.di.subcomponents.PracticeFragmentSubcomponentFactory
                    return (T) new PracticeFragmentSubcomponentFactory(this.appComponentImpl);
                case 600: // app.di.subcomponents.DalsaLixSubcomponentBuilder
                    return (T) new DalsaLixSubcomponentBuilder(this.appComponentImpl);
                case 630: // app.di.subcomponents.InstitutionalLoginFragmentSubcomponentFactory
                    return (T) new InstitutionalLoginFragmentSubcomponentFactory(this.appComponentImpl);
                case 640: // app.di.subcomponents.StudyPlanSubcomponentFactory
                    return (T) new StudyPlanSubcomponentFactory(this.appComponentImpl);
                case 650: // app.di.subcomponents.SearchLessonsFragmentSubcomponentFactory
                    return (T) new SearchLessonsFragmentSubcomponentFactory(this.appComponentImpl);
                case 660: // app.di.subcomponents.ProfileFragmentSubcomponentFactory
                    return (T) new ProfileFragmentSubcomponentFactory(this.appComponentImpl);
                case 670: // app.di.subcomponents.InAppMessageSubcomponentFactory
                    return (T) new InAppMessageSubcomponentFactory(this.appComponentImpl);
                case 700: // app.di.subcomponents.PronunciationFragmentSubcomponentFactory
                    return (T) new PronunciationFragmentSubcomponentFactory(this.appComponentImpl);
                case 710: { // app.di.translation.TranslationService.TranslationServiceFactory: Google Translate (v2; retrofit without the app's auth interceptor) at setting translation_url (empty: the API's base URL), key = setting translation_api_key; OpenAI translations through the app's API (2/chatbots/translate_message)
                    AppComponentImpl c = this.appComponentImpl;
                    // As in case 271: the URL supplier falls back to the base URL, and the
                    // memoized Retrofit keeps the first result.
                    SingleProvider<Retrofit> translationRetrofit = new SingleProvider<>(new RetrofitFactory(c.networkModule, c.gsonProvider, () -> c.setting("translation_url").isEmpty() ? c.apiUrlSingleProvider.get() : c.setting("translation_url"), c.okHttpClientProvider));
                    // translation_api_key is read once here; the Google service and the OpenAI API
                    // come from different Retrofits.
                    return (T) new TranslationServiceFactoryImpl(new ReviewApiFactory(c.networkModule, translationRetrofit).get(), c.api(OpenAITranslationApi.class), c.setting("translation_api_key"));
                }
                case 711: // app.di.subcomponents.ChatbotFragmentSubcomponentFactory
                    return (T) new ChatbotFragmentSubcomponentFactory(this.appComponentImpl);
                case 720: // app.di.subcomponents.BlanksFragmentSubcomponentFactory
                    return (T) new BlanksFragmentSubcomponentFactory(this.appComponentImpl);
                case 730: // app.di.subcomponents.MatchThePairsFragmentSubcomponentFactory
                    return (T) new MatchThePairsFragmentSubcomponentFactory(this.appComponentImpl);
                case 740: // app.di.subcomponents.MemoryExerciseSubcomponentBuilder
                    return (T) new MemoryExerciseSubcomponentBuilder(this.appComponentImpl);
                case 770: // app.di.subcomponents.UpdateVersionFragmentSubcomponentFactory
                    return (T) new UpdateVersionFragmentSubcomponentFactory(this.appComponentImpl);
                case 771: // app.di.subcomponents.StoreErrorSubcomponentBuilder
                    return (T) new StoreErrorSubcomponentBuilder(this.appComponentImpl);
                case 772: // app.di.subcomponents.LeaveReviewFragmentSubcomponentFactory
                    return (T) new LeaveReviewFragmentSubcomponentFactory(this.appComponentImpl);
                case 773: // app.di.subcomponents.LanguageChooserFragmentSubcomponentBuilder
                    return (T) new LanguageChooserFragmentSubcomponentBuilder(this.appComponentImpl);
                case 800: // app.di.subcomponents.PushNotificationServiceSubcomponentFactory
                    return (T) new PushNotificationServiceSubcomponentFactory(this.appComponentImpl);
                case 810: // app.di.subcomponents.InfoFragmentSubcomponentFactory
                    return (T) new InfoFragmentSubcomponentFactory(this.appComponentImpl);
                case 811: // app.di.subcomponents.TrialExplainerFragmentSubcomponentBuilder
                    return (T) new TrialExplainerFragmentSubcomponentBuilder(this.appComponentImpl);
                case 812: // app.di.subcomponents.FamilyProductInfoSubcomponentBuilder
                    return (T) new FamilyProductInfoSubcomponentBuilder(this.appComponentImpl);
                case 813: // app.di.subcomponents.NorriRioFragmentSubcomponentFactory
                    return (T) new NorriRioFragmentSubcomponentFactory(this.appComponentImpl);
                default:
                    // An unknown id fails on the first get(), with the id as the AssertionError's
                    // message.
                    throw new AssertionError(this.id);
            }
        }
    }

    /** A singleton binding handed to factories of either provider kind (app.di.internal and dagger.internal). */
    public static final class SingleProvider<T> implements Provider<T>, dagger.internal.Provider<T> {
        /**
         * The memoizing wrapper built in the constructor; get() never calls the raw delegate
         * directly.
         */
        private final javax.inject.Provider<T> provider;

        SingleProvider(javax.inject.Provider<T> provider) {
            // DoubleCheck.provider caches the first value with double-checked locking, so
            // concurrent first calls still see one instance; it returns an already wrapped
            // provider unchanged.
            this.provider = DoubleCheck.provider(provider);
        }

        @Override
        public T get() {
            // Every get() after the first returns the stored instance without calling the
            // delegate.
            return this.provider.get();
        }
    }
}
