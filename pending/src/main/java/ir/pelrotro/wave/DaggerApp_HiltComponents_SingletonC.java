/*
 * Builds and wires the app's object graph with Dagger and Hilt. A builder takes the application
 * context module and creates the singleton component. That component hands out builders for
 * activity-retained, activity, fragment, view, view-model and service components, and each
 * component keeps references to its ancestors. Singleton-level database, DAO, Retrofit, service
 * and parser objects are created lazily, once per graph, by memoizing providers that dispatch on
 * integer ids. Repositories and view models are built anew on every request and receive those
 * shared DAOs or services. View models are found by fully qualified class name in a map of
 * providers, and each component builder rejects a missing seed object when build() is called.
 */
package ir.pelrotro.wave;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity;
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel;
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;
import ir.pelrotro.wave.compose.api.builder.RetrofitBuilder;
import ir.pelrotro.wave.compose.api.builder.RetrofitBuilder_GetRetrofitFactory;
import ir.pelrotro.wave.compose.api.builder.RetrofitBuilder_ProvideBankNumberServiceFactory;
import ir.pelrotro.wave.compose.api.builder.RetrofitBuilder_ProvideLoginServiceFactory;
import ir.pelrotro.wave.compose.api.builder.RetrofitBuilder_ProvideUtilServiceFactory;
import ir.pelrotro.wave.compose.api.service.BankNumberService;
import ir.pelrotro.wave.compose.api.service.UserService;
import ir.pelrotro.wave.compose.api.service.UtilService;
import ir.pelrotro.wave.compose.component.mainScreen.shortcut.ShortcutVM;
import ir.pelrotro.wave.compose.component.mainScreen.shortcut.ShortcutVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.database.AnyTransactionDbDAO;
import ir.pelrotro.wave.compose.database.BankSmsDbDAO;
import ir.pelrotro.wave.compose.database.BudgetDbDAO;
import ir.pelrotro.wave.compose.database.CardDbDAO;
import ir.pelrotro.wave.compose.database.CategoryDAO;
import ir.pelrotro.wave.compose.database.CustomerDbDAO;
import ir.pelrotro.wave.compose.database.EventDbDAO;
import ir.pelrotro.wave.compose.database.InoutDbDAO;
import ir.pelrotro.wave.compose.database.InvoiceDbDAO;
import ir.pelrotro.wave.compose.database.LoanDbDAO;
import ir.pelrotro.wave.compose.database.NoteDbDAO;
import ir.pelrotro.wave.compose.database.OtherReportDAO;
import ir.pelrotro.wave.compose.database.PersonalLoanDbDAO;
import ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO;
import ir.pelrotro.wave.compose.database.ProductDbDAO;
import ir.pelrotro.wave.compose.database.ProductUnitDAO;
import ir.pelrotro.wave.compose.database.ReceiveDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;
import ir.pelrotro.wave.compose.di.AppModule;
import ir.pelrotro.wave.compose.di.AppModule_ProvideAnyTransactionDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideAppDatabaseFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideBankSmsDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideBudgetDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideCardsDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideCatsDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideCustomersDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideEventsDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideInoutDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideInvoiceDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideLoansDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideNotesDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideOtherReportDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideParserFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvidePersonalLoansDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvidePersonalTransactionDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideProductDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideProductUnitDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideReceiveDaoFactory;
import ir.pelrotro.wave.compose.page.bankSms.AddBankSmsSheetVM;
import ir.pelrotro.wave.compose.page.bankSms.AddBankSmsSheetVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.budget.AddBudgetPageVM;
import ir.pelrotro.wave.compose.page.budget.AddBudgetPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.card.AddCardPageVM;
import ir.pelrotro.wave.compose.page.card.AddCardPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.events.EventPageVM;
import ir.pelrotro.wave.compose.page.events.EventPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.loan.AddLoanPageVM;
import ir.pelrotro.wave.compose.page.loan.AddLoanPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.loan.EditInstallmentPageVM;
import ir.pelrotro.wave.compose.page.loan.EditInstallmentPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.loan.PayAllInstallmentPageVM;
import ir.pelrotro.wave.compose.page.loan.PayAllInstallmentPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.main.BusinessPageVM;
import ir.pelrotro.wave.compose.page.main.BusinessPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.main.PersonalVM;
import ir.pelrotro.wave.compose.page.main.PersonalVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.notes.AddNoteVM;
import ir.pelrotro.wave.compose.page.notes.AddNoteVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.notes.NotePageVM;
import ir.pelrotro.wave.compose.page.notes.NotePageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.notes.ShareNoteVM;
import ir.pelrotro.wave.compose.page.notes.ShareNoteVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.personalLoan.AddPInstallmentPageVM;
import ir.pelrotro.wave.compose.page.personalLoan.AddPInstallmentPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.personalLoan.AddPLoanPageVM;
import ir.pelrotro.wave.compose.page.personalLoan.AddPLoanPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.personalLoan.PInstallmentsPageVM;
import ir.pelrotro.wave.compose.page.personalLoan.PInstallmentsPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.personalTransaction.AddTransCatScreenVM;
import ir.pelrotro.wave.compose.page.personalTransaction.AddTransCatScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.personalTransaction.AddTransactionScreenVM;
import ir.pelrotro.wave.compose.page.personalTransaction.AddTransactionScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.personalTransaction.TransferMoneyPageVM;
import ir.pelrotro.wave.compose.page.personalTransaction.TransferMoneyPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.receive.AddReceivePageVM;
import ir.pelrotro.wave.compose.page.receive.AddReceivePageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.page.setting.InvoiceSettingPageVM;
import ir.pelrotro.wave.compose.page.setting.InvoiceSettingPageVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.repository.BankNumberRepository;
import ir.pelrotro.wave.compose.repository.UserRepository;
import ir.pelrotro.wave.compose.repository.UtilRepository;
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.EventRepository;
import ir.pelrotro.wave.compose.roomRepository.InoutRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;
import ir.pelrotro.wave.compose.roomRepository.NoteRepository;
import ir.pelrotro.wave.compose.roomRepository.OtherReportRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;
import ir.pelrotro.wave.compose.screen.business.AddCustomerVM;
import ir.pelrotro.wave.compose.screen.business.AddCustomerVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.AddNewProductVM;
import ir.pelrotro.wave.compose.screen.business.AddNewProductVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM;
import ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM;
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.BedBesReportVM;
import ir.pelrotro.wave.compose.screen.business.BedBesReportVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.BuyAndSellReportVM;
import ir.pelrotro.wave.compose.screen.business.BuyAndSellReportVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.CustomerDetailScreenVM;
import ir.pelrotro.wave.compose.screen.business.CustomerDetailScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.EditEntryExitProductVM;
import ir.pelrotro.wave.compose.screen.business.EditEntryExitProductVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.EntryExitProductVM;
import ir.pelrotro.wave.compose.screen.business.EntryExitProductVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.ExcelPickerActivity;
import ir.pelrotro.wave.compose.screen.business.ExcelPickerActivity_MembersInjector;
import ir.pelrotro.wave.compose.screen.business.InvoiceProfitVM;
import ir.pelrotro.wave.compose.screen.business.InvoiceProfitVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.InvoiceVM;
import ir.pelrotro.wave.compose.screen.business.InvoiceVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.MoeenReportVM;
import ir.pelrotro.wave.compose.screen.business.MoeenReportVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.OtherReportVM;
import ir.pelrotro.wave.compose.screen.business.OtherReportVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.PeriodProfitVM;
import ir.pelrotro.wave.compose.screen.business.PeriodProfitVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.ProductUnitVM;
import ir.pelrotro.wave.compose.screen.business.ProductUnitVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.SearchInvoiceVM;
import ir.pelrotro.wave.compose.screen.business.SearchInvoiceVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.business.WarehouseValueVM;
import ir.pelrotro.wave.compose.screen.business.WarehouseValueVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM;
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM_Factory;
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM_MembersInjector;
import ir.pelrotro.wave.compose.screen.common.CalendarScreenVM;
import ir.pelrotro.wave.compose.screen.common.CalendarScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.common.CardsScreenVM;
import ir.pelrotro.wave.compose.screen.common.CardsScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.common.MainScreenVM;
import ir.pelrotro.wave.compose.screen.common.MainScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.common.ReceivesScreenVM;
import ir.pelrotro.wave.compose.screen.common.ReceivesScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM;
import ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.personal.BudgetScreenVM;
import ir.pelrotro.wave.compose.screen.personal.BudgetScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.personal.BudgetsScreenVM;
import ir.pelrotro.wave.compose.screen.personal.BudgetsScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.personal.CatReportScreenVM;
import ir.pelrotro.wave.compose.screen.personal.CatReportScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.personal.CategoryScreenVM;
import ir.pelrotro.wave.compose.screen.personal.CategoryScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.personal.InstallmentScreenVM;
import ir.pelrotro.wave.compose.screen.personal.InstallmentScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.personal.LoanScreenVM;
import ir.pelrotro.wave.compose.screen.personal.LoanScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.personal.PersonalLoanScreenVM;
import ir.pelrotro.wave.compose.screen.personal.PersonalLoanScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM;
import ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM_HiltModules_KeyModule_ProvideFactory;
import ir.pelrotro.wave.regex.Parser;
import ir.pelrotro.wave.regex.Parser_HiltModules_KeyModule_ProvideFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds every component implementation as a nested class. The private constructor leaves builder()
 * as the only way in, so callers never touch the implementation classes directly.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, empty builder on each call. applicationContextModule(...) must be called on it
   * before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fluent builder for the singleton component. Every setter returns this so calls can be chained,
   * and ApplicationContextModule is the only input that build() requires.
   */
  public static final class Builder {
    /**
     * The only module instance the singleton graph keeps. It stays null until the setter runs, and
     * it later supplies both the Context and the Application to providers throughout the graph.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // A null argument throws NullPointerException, but a non-null module is simply dropped.
      // Every AppModule binding is reached through the AppModule_… factory methods called
      // statically, so state held in a passed instance has no effect.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // The null check makes a null module fail here, at the call site, instead of later. The
      // module is kept and handed to the singleton component unchanged.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Rejects a null module with NullPointerException and otherwise discards it. No field stores
      // this module, and build() never looks at it.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder retrofitBuilder(RetrofitBuilder retrofitBuilder) {
      // Rejects null and otherwise discards the instance. Retrofit comes from
      // RetrofitBuilder_GetRetrofitFactory.getRetrofit(), which takes no module object, so
      // configuration set on a passed RetrofitBuilder is not seen.
      Preconditions.checkNotNull(retrofitBuilder);
      return this;
    }

    public App_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was never
      // called. Each successful call creates an independent graph with its own memoized providers,
      // so calling build() twice yields two separate sets of singleton objects.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Needs no seed object, so build() can be called at once. Every call produces a new retained
   * component, and each one has its own lifecycle provider.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // The new retained component shares the singleton component passed in at construction. Every
      // retained component built here therefore reaches the same database, DAOs and network
      // services.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Collects the Activity needed for one activity component. The singleton and retained ancestors
   * are fixed at construction, but the activity must be supplied through activity(...) before
   * build().
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity(...) is called. build() relies on this to detect a builder that was
     * never given an activity.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws NullPointerException at this setter. Calling the setter again
      // replaces the stored activity, and the last value wins.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Covers the other failure path: if activity(...) was never called, this throws
      // IllegalStateException naming Activity instead of building a component without its seed.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The new activity component reuses both ancestor components by reference. Objects memoized
      // in the singleton graph are therefore shared with everything the activity component builds.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a fragment component nested under a specific activity component. It carries the
   * singleton, retained and activity ancestors so that fragment-level requests can delegate
   * upward.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment throws NullPointerException here. Otherwise the fragment is kept until
      // build() runs.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws IllegalStateException naming Fragment when no fragment was set. This keeps a
      // fragment component from existing without its seed.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for a view that lives inside a fragment. It carries all four ancestors, so the
   * resulting component sits below the fragment component rather than directly below the activity.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view is rejected at once with NullPointerException. build() checks separately for a
      // view that was never set.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException naming View when view(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for a view attached directly to an activity. Unlike the builder above, it has no
   * fragment ancestor, so its component sees only singleton, retained and activity scope.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Same requirement as the fragment-hosted variant: without a prior view(...) call, build()
      // throws IllegalStateException naming View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for a view-model component. It takes two seeds and links only to the singleton and
   * retained ancestors, so view models never reach activity or fragment objects through this
   * graph.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle immediately. A later call replaces an earlier handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Rejects a null lifecycle immediately. A later call replaces an earlier lifecycle.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // The two checks run in order, so when both seeds are missing the exception names
      // SavedStateHandle first. A lifecycle-only omission is caught by the next line.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Both seeds are handed to the new component once both checks have passed, and its
      // constructor receives them together with the two ancestors.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a service component. Its only ancestor is the singleton component, so services can
   * reach singleton bindings but nothing scoped to an activity or view model.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service throws NullPointerException here. Otherwise the service is kept for
      // build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service when service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Leaf component for fragment-hosted views. It stores its ancestors, exposes no further builders
   * and declares no bindings of its own.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference kept in the same form as the other components, which pass such fields to the
     * builders and switching providers they create.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level component. It forwards view-model factory lookups to its activity and creates
   * builders for views nested inside the fragment.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating here means fragments resolve view models against exactly the same key set as
      // their hosting activity. Each call still produces a fresh factory object through the
      // activity component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Returns a new builder on every call. The caller must still supply a view before building,
      // and the fragment component itself is captured as the parent.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for views attached straight to an activity. It keeps only ancestor references and
   * provides no bindings of its own.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-level component. It answers Hilt's view-model factory hook, creates fragment and view
   * builders, and performs member injection for the activities whose inject methods are defined
   * below.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call packages the current key set with a brand-new ViewModelCBuilder. That builder
      // produces a ViewModelCImpl only after a SavedStateHandle and lifecycle for one specific
      // view model are supplied, so every view model gets its own component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Presized for 54 entries: 53 view-model keys plus the Parser key, and each provide() call
      // returns one key string. The factory treats a class as injectable only if its key is in
      // this set, so this list must stay in step with the map that ViewModelCImpl builds.
      return SetBuilder.<String>newSetBuilder(54).add(AddBankSmsSheetVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AddBudgetPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AddCardPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AddCustomerVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AddLoanPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AddNewProductVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AddNoteVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AddPInstallmentPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AddPLoanPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AddReceivePageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AddTransCatScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AddTransactionScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AllCustomersScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(AllProductsScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(BankSmsScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(BedBesReportVM_HiltModules_KeyModule_ProvideFactory.provide()).add(BudgetScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(BudgetsScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(BusinessPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(BuyAndSellReportVM_HiltModules_KeyModule_ProvideFactory.provide()).add(CalendarScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(CardsScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(CatReportScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(CategoryScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(CustomerDetailScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EditEntryExitProductVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EditInstallmentPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EntryExitProductVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EventPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(InstallmentScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(InvoiceProfitVM_HiltModules_KeyModule_ProvideFactory.provide()).add(InvoiceSettingPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(InvoiceVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LoanScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(MainScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(MigrateToRoomVM_HiltModules_KeyModule_ProvideFactory.provide()).add(MoeenReportVM_HiltModules_KeyModule_ProvideFactory.provide()).add(NativeLoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NotePageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(OtherReportVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PInstallmentsPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(Parser_HiltModules_KeyModule_ProvideFactory.provide()).add(PayAllInstallmentPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PeriodProfitVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PersonalLoanScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PersonalVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ProductUnitVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ReceivesScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchInvoiceVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ShareNoteVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ShortcutVM_HiltModules_KeyModule_ProvideFactory.provide()).add(TransactionScreenVM_HiltModules_KeyModule_ProvideFactory.provide()).add(TransferMoneyPageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(WarehouseValueVM_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A fresh builder on every call, tied to this activity's singleton and retained ancestors.
      // Nothing from this activity component itself is passed in.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component as the fragment's parent, so any fragment built from it
      // delegates view-model lookups back here.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Creates a builder for views hosted directly by this activity. The resulting component has
      // no fragment in its ancestor chain.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectExcelPickerActivity(ExcelPickerActivity excelPickerActivity) {
      // Forwards to the private helper so that the repository is built and assigned. The helper's
      // return value is ignored here because the injection mutates the instance in place.
      injectExcelPickerActivity2(excelPickerActivity);
    }

    /**
     * Performs no work: no members of this activity are set by the component, so calling it leaves
     * the activity unchanged.
     */
    @Override
    public void injectMainComposeActivity(MainComposeActivity mainComposeActivity) {
    }

    /**
     * Likewise does nothing. The activity receives no injected members from this component.
     */
    @Override
    public void injectNativeLoginActivity(NativeLoginActivity nativeLoginActivity) {
    }

    private CustomerRepository customerRepository() {
      // Builds a new CustomerRepository on every call. Only the DAO underneath is shared, through
      // the singleton's memoized provider, so two injected activities get distinct repositories
      // over a single DAO.
      return new CustomerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCustomersDaoProvider.get());
    }

    private ExcelPickerActivity injectExcelPickerActivity2(ExcelPickerActivity instance) {
      // Assigns the repository to the activity through the generated members injector. The
      // instance is returned so the caller could chain on it, though the forwarding method above
      // ignores it.
      ExcelPickerActivity_MembersInjector.injectCustomerRepository(instance, customerRepository());
      return instance;
    }
  }

  /**
   * Component that outlives configuration changes of an activity. It owns a memoized
   * ActivityRetainedLifecycle and creates activity component builders that share that lifecycle's
   * scope.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned only by initialize(). It stays null between field initialisation and that call, so
     * the getter must not run before construction completes.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Must run in the constructor. Without it, getActivityRetainedLifecycle() would dereference
      // a null provider.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The DoubleCheck wrapper makes every request on this retained component return one and the
      // same lifecycle object. It is created lazily on first use, and the wrapper is thread-safe.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call creates a new activity builder that shares this retained component. All
      // activities created through it therefore see the same retained lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the switching provider, and later calls
      // return the cached instance held by DoubleCheck.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-binding dispatcher for the retained scope. Its id selects what get() builds, and
     * initialize() only ever passes 0.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dispatches on the id captured at construction; no other state influences the result.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Obtains the lifecycle from the Hilt factory's static method, with no module instance
          // needed. The unchecked cast is sound only because id 0 is paired with the
          // ActivityRetainedLifecycle type parameter.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError. initialize() never creates such a provider,
          // so this branch guards only against mismatched ids.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component. It keeps only its singleton ancestor and adds no bindings or builders
   * of its own.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root of the graph. It owns the application context module, 23 memoized providers for the
   * database, DAOs, network services and Parser, and the builders for retained and service
   * components.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Read directly by switching providers and by the repository factory methods to obtain Context
     * or Application. It is never reassigned after construction.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Holds the lazily created database object. Every DAO provider calls get() on it, so the
     * database is built on the first DAO request in this graph and reused afterwards.
     */
    private Provider<RoomDatabase> provideAppDatabaseProvider;

    /**
     * Each DAO provider from here on is memoized and pulls the database from
     * provideAppDatabaseProvider. All DAOs in one graph therefore come from the same database
     * object.
     */
    private Provider<CustomerDbDAO> provideCustomersDaoProvider;

    private Provider<BankSmsDbDAO> provideBankSmsDaoProvider;

    private Provider<PersonalLoanDbDAO> providePersonalLoansDaoProvider;

    private Provider<LoanDbDAO> provideLoansDaoProvider;

    private Provider<ReceiveDbDAO> provideReceiveDaoProvider;

    private Provider<CardDbDAO> provideCardsDaoProvider;

    private Provider<CategoryDAO> provideCatsDaoProvider;

    private Provider<BudgetDbDAO> provideBudgetDaoProvider;

    private Provider<ProductDbDAO> provideProductDaoProvider;

    private Provider<InoutDbDAO> provideInoutDaoProvider;

    private Provider<InvoiceDbDAO> provideInvoiceDaoProvider;

    private Provider<ProductUnitDAO> provideProductUnitDaoProvider;

    private Provider<NoteDbDAO> provideNotesDaoProvider;

    private Provider<PersonalTransactionDbDAO> providePersonalTransactionDaoProvider;

    /**
     * One Retrofit object shared by the three service providers below. The first service requested
     * creates it, and the other two reuse it.
     */
    private Provider<Retrofit> getRetrofitProvider;

    private Provider<BankNumberService> provideBankNumberServiceProvider;

    /**
     * Memoized Parser, reused both by member injection into BankSmsScreenVM and by the view-model
     * map entry keyed on the Parser class name.
     */
    private Provider<Parser> provideParserProvider;

    private Provider<AnyTransactionDbDAO> provideAnyTransactionDaoProvider;

    private Provider<EventDbDAO> provideEventsDaoProvider;

    private Provider<UserService> provideLoginServiceProvider;

    private Provider<UtilService> provideUtilServiceProvider;

    private Provider<OtherReportDAO> provideOtherReportDaoProvider;

    /**
     * The module is stored before initialize() runs. No provider reads it until a get() call, and
     * all get() calls happen after the constructor returns.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Every provider field must be assigned here before any get(). Skipping this would leave the
      // fields null and make the first lookup throw NullPointerException.
      initialize(applicationContextModuleParam);

    }

    /**
     * Creates a fresh BankSmsRepository over the shared DAO on every call. It lives on the
     * singleton component because the Parser binding needs it, and view models call it here as
     * well.
     */
    private BankSmsRepository bankSmsRepository() {
      return new BankSmsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideBankSmsDaoProvider.get());
    }

    private CardRepository cardRepository() {
      // Same pattern for cards: a new repository per call over the shared card DAO. Callers
      // include the Parser provider and many view models.
      return new CardRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideCardsDaoProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Providers are assigned out of id order: the database is id 1 and the customer DAO is id 0,
      // and Retrofit (16) is set before the bank number service (15). Order does not matter
      // because each switching provider reads these fields at get() time; what matters is that all
      // are set before the first get().
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<RoomDatabase>(singletonCImpl, 1));
      this.provideCustomersDaoProvider = DoubleCheck.provider(new SwitchingProvider<CustomerDbDAO>(singletonCImpl, 0));
      this.provideBankSmsDaoProvider = DoubleCheck.provider(new SwitchingProvider<BankSmsDbDAO>(singletonCImpl, 2));
      this.providePersonalLoansDaoProvider = DoubleCheck.provider(new SwitchingProvider<PersonalLoanDbDAO>(singletonCImpl, 3));
      this.provideLoansDaoProvider = DoubleCheck.provider(new SwitchingProvider<LoanDbDAO>(singletonCImpl, 4));
      this.provideReceiveDaoProvider = DoubleCheck.provider(new SwitchingProvider<ReceiveDbDAO>(singletonCImpl, 5));
      this.provideCardsDaoProvider = DoubleCheck.provider(new SwitchingProvider<CardDbDAO>(singletonCImpl, 6));
      this.provideCatsDaoProvider = DoubleCheck.provider(new SwitchingProvider<CategoryDAO>(singletonCImpl, 7));
      this.provideBudgetDaoProvider = DoubleCheck.provider(new SwitchingProvider<BudgetDbDAO>(singletonCImpl, 8));
      this.provideProductDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProductDbDAO>(singletonCImpl, 9));
      this.provideInoutDaoProvider = DoubleCheck.provider(new SwitchingProvider<InoutDbDAO>(singletonCImpl, 10));
      this.provideInvoiceDaoProvider = DoubleCheck.provider(new SwitchingProvider<InvoiceDbDAO>(singletonCImpl, 11));
      this.provideProductUnitDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProductUnitDAO>(singletonCImpl, 12));
      this.provideNotesDaoProvider = DoubleCheck.provider(new SwitchingProvider<NoteDbDAO>(singletonCImpl, 13));
      this.providePersonalTransactionDaoProvider = DoubleCheck.provider(new SwitchingProvider<PersonalTransactionDbDAO>(singletonCImpl, 14));
      // Assigned just before the services that depend on it, although, as explained above, the
      // services read this field lazily rather than at assignment time.
      this.getRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 16));
      this.provideBankNumberServiceProvider = DoubleCheck.provider(new SwitchingProvider<BankNumberService>(singletonCImpl, 15));
      // The Parser provider draws on the card and bank SMS DAO providers through the repository
      // helpers, and both of those are assigned earlier in this method.
      this.provideParserProvider = DoubleCheck.provider(new SwitchingProvider<Parser>(singletonCImpl, 17));
      this.provideAnyTransactionDaoProvider = DoubleCheck.provider(new SwitchingProvider<AnyTransactionDbDAO>(singletonCImpl, 18));
      this.provideEventsDaoProvider = DoubleCheck.provider(new SwitchingProvider<EventDbDAO>(singletonCImpl, 19));
      this.provideLoginServiceProvider = DoubleCheck.provider(new SwitchingProvider<UserService>(singletonCImpl, 20));
      this.provideUtilServiceProvider = DoubleCheck.provider(new SwitchingProvider<UtilService>(singletonCImpl, 21));
      // Last provider assigned. Once this line runs, every singleton switching id from 0 to 22 is
      // wired to exactly one field.
      this.provideOtherReportDaoProvider = DoubleCheck.provider(new SwitchingProvider<OtherReportDAO>(singletonCImpl, 22));
    }

    /**
     * Does nothing: no members of the application object are injected by this component.
     */
    @Override
    public void injectApp(App app) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an immutable empty set, so no module contributes a value for this flag and the
      // default behaviour applies.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder bound to this singleton component. Every retained
      // component it produces shares this graph's memoized objects.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a fresh service builder per call. Services built from it resolve bindings only
      // against this singleton graph.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * One class serving all 23 singleton bindings. It dispatches on id, so the id passed in
     * initialize() must match the case that builds the type named by the provider field.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case runs at most once per graph, because initialize() wraps each of these
        // providers in DoubleCheck and later calls return the cached object.
        switch (id) {
          case 0: // ir.pelrotro.wave.compose.database.CustomerDbDAO 
          // Example trace: the first request for the customer DAO calls get() on the database
          // provider, which runs case 1 to create the database. A later request for, say, the card
          // DAO runs only case 6 and reuses that same database.
          return (T) AppModule_ProvideCustomersDaoFactory.provideCustomersDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 1: // ir.pelrotro.wave.compose.database.RoomDatabase 
          // The only place the database is created. It receives the application Context from the
          // stored module, so the database's lifetime follows this singleton graph.
          return (T) AppModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // ir.pelrotro.wave.compose.database.BankSmsDbDAO 
          // Reaches the database through the memoized provider, so it never creates a second
          // database even when it is the first DAO requested.
          return (T) AppModule_ProvideBankSmsDaoFactory.provideBankSmsDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 3: // ir.pelrotro.wave.compose.database.PersonalLoanDbDAO 
          // Same pattern: the DAO is derived from the shared database and then cached by its own
          // DoubleCheck wrapper.
          return (T) AppModule_ProvidePersonalLoansDaoFactory.providePersonalLoansDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 4: // ir.pelrotro.wave.compose.database.LoanDbDAO 
          return (T) AppModule_ProvideLoansDaoFactory.provideLoansDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 5: // ir.pelrotro.wave.compose.database.ReceiveDbDAO 
          return (T) AppModule_ProvideReceiveDaoFactory.provideReceiveDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 6: // ir.pelrotro.wave.compose.database.CardDbDAO 
          return (T) AppModule_ProvideCardsDaoFactory.provideCardsDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 7: // ir.pelrotro.wave.compose.database.CategoryDAO 
          return (T) AppModule_ProvideCatsDaoFactory.provideCatsDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 8: // ir.pelrotro.wave.compose.database.BudgetDbDAO 
          return (T) AppModule_ProvideBudgetDaoFactory.provideBudgetDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 9: // ir.pelrotro.wave.compose.database.ProductDbDAO 
          // Shared by ProductRepository. The inout and invoice DAOs below are also passed to
          // ProductRepository alongside this one.
          return (T) AppModule_ProvideProductDaoFactory.provideProductDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 10: // ir.pelrotro.wave.compose.database.InoutDbDAO 
          return (T) AppModule_ProvideInoutDaoFactory.provideInoutDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 11: // ir.pelrotro.wave.compose.database.InvoiceDbDAO 
          // Shared by InvoiceRepository and ProductRepository, so both read invoices through the
          // same DAO object.
          return (T) AppModule_ProvideInvoiceDaoFactory.provideInvoiceDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 12: // ir.pelrotro.wave.compose.database.ProductUnitDAO 
          return (T) AppModule_ProvideProductUnitDaoFactory.provideProductUnitDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 13: // ir.pelrotro.wave.compose.database.NoteDbDAO 
          return (T) AppModule_ProvideNotesDaoFactory.provideNotesDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 14: // ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO 
          return (T) AppModule_ProvidePersonalTransactionDaoFactory.providePersonalTransactionDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 15: // ir.pelrotro.wave.compose.api.service.BankNumberService 
          // Depends on Retrofit (id 16). Whichever of the three service bindings is requested
          // first triggers Retrofit's creation, and the rest reuse it.
          return (T) RetrofitBuilder_ProvideBankNumberServiceFactory.provideBankNumberService(singletonCImpl.getRetrofitProvider.get());

          case 16: // retrofit2.Retrofit 
          // Built from a static factory with no module instance or arguments, then cached by its
          // DoubleCheck wrapper.
          return (T) RetrofitBuilder_GetRetrofitFactory.getRetrofit();

          case 17: // ir.pelrotro.wave.regex.Parser 
          // The Parser gets its own new card and bank SMS repositories, distinct from the ones
          // later given to view models but backed by the same memoized DAOs. Because the Parser
          // itself is cached, those two repositories live as long as the graph.
          return (T) AppModule_ProvideParserFactory.provideParser(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.cardRepository(), singletonCImpl.bankSmsRepository());

          case 18: // ir.pelrotro.wave.compose.database.AnyTransactionDbDAO 
          // Backs AnyTransactionRepository, which several personal-finance view models use.
          return (T) AppModule_ProvideAnyTransactionDaoFactory.provideAnyTransactionDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 19: // ir.pelrotro.wave.compose.database.EventDbDAO 
          // Backs EventRepository, which is used by the event and main-screen view models.
          return (T) AppModule_ProvideEventsDaoFactory.provideEventsDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 20: // ir.pelrotro.wave.compose.api.service.UserService 
          // Shares the Retrofit instance created for the other service bindings.
          return (T) RetrofitBuilder_ProvideLoginServiceFactory.provideLoginService(singletonCImpl.getRetrofitProvider.get());

          case 21: // ir.pelrotro.wave.compose.api.service.UtilService 
          // Shares the same Retrofit instance as well, so all three services use one client
          // configuration.
          return (T) RetrofitBuilder_ProvideUtilServiceFactory.provideUtilService(singletonCImpl.getRetrofitProvider.get());

          case 22: // ir.pelrotro.wave.compose.database.OtherReportDAO 
          // The last DAO binding, again derived from the shared database and then cached.
          return (T) AppModule_ProvideOtherReportDaoFactory.provideOtherReportDao(singletonCImpl.provideAppDatabaseProvider.get());

          // Any id outside 0 to 22 throws AssertionError. initialize() never uses such an id, so
          // reaching this branch means a field and its id have drifted apart.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Short-lived component built for each view model. It holds 53 unscoped view-model providers and
   * repository factory methods that combine singleton-scoped DAOs and services into new
   * repositories.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of these providers is wrapped in DoubleCheck, so every get() builds a new view model
     * along with new repositories. Reuse of a view model is left to the caller that stores it.
     */
    private Provider<AddBankSmsSheetVM> addBankSmsSheetVMProvider;

    private Provider<AddBudgetPageVM> addBudgetPageVMProvider;

    private Provider<AddCardPageVM> addCardPageVMProvider;

    private Provider<AddCustomerVM> addCustomerVMProvider;

    private Provider<AddLoanPageVM> addLoanPageVMProvider;

    private Provider<AddNewProductVM> addNewProductVMProvider;

    private Provider<AddNoteVM> addNoteVMProvider;

    private Provider<AddPInstallmentPageVM> addPInstallmentPageVMProvider;

    private Provider<AddPLoanPageVM> addPLoanPageVMProvider;

    private Provider<AddReceivePageVM> addReceivePageVMProvider;

    private Provider<AddTransCatScreenVM> addTransCatScreenVMProvider;

    private Provider<AddTransactionScreenVM> addTransactionScreenVMProvider;

    private Provider<AllCustomersScreenVM> allCustomersScreenVMProvider;

    private Provider<AllProductsScreenVM> allProductsScreenVMProvider;

    private Provider<BankSmsScreenVM> bankSmsScreenVMProvider;

    private Provider<BedBesReportVM> bedBesReportVMProvider;

    private Provider<BudgetScreenVM> budgetScreenVMProvider;

    private Provider<BudgetsScreenVM> budgetsScreenVMProvider;

    private Provider<BusinessPageVM> businessPageVMProvider;

    private Provider<BuyAndSellReportVM> buyAndSellReportVMProvider;

    private Provider<CalendarScreenVM> calendarScreenVMProvider;

    private Provider<CardsScreenVM> cardsScreenVMProvider;

    private Provider<CatReportScreenVM> catReportScreenVMProvider;

    private Provider<CategoryScreenVM> categoryScreenVMProvider;

    private Provider<CustomerDetailScreenVM> customerDetailScreenVMProvider;

    private Provider<EditEntryExitProductVM> editEntryExitProductVMProvider;

    private Provider<EditInstallmentPageVM> editInstallmentPageVMProvider;

    private Provider<EntryExitProductVM> entryExitProductVMProvider;

    private Provider<EventPageVM> eventPageVMProvider;

    private Provider<InstallmentScreenVM> installmentScreenVMProvider;

    private Provider<InvoiceProfitVM> invoiceProfitVMProvider;

    private Provider<InvoiceSettingPageVM> invoiceSettingPageVMProvider;

    private Provider<InvoiceVM> invoiceVMProvider;

    private Provider<LoanScreenVM> loanScreenVMProvider;

    private Provider<MainScreenVM> mainScreenVMProvider;

    private Provider<MigrateToRoomVM> migrateToRoomVMProvider;

    private Provider<MoeenReportVM> moeenReportVMProvider;

    private Provider<NativeLoginViewModel> nativeLoginViewModelProvider;

    private Provider<NotePageVM> notePageVMProvider;

    private Provider<OtherReportVM> otherReportVMProvider;

    private Provider<PInstallmentsPageVM> pInstallmentsPageVMProvider;

    private Provider<PayAllInstallmentPageVM> payAllInstallmentPageVMProvider;

    private Provider<PeriodProfitVM> periodProfitVMProvider;

    private Provider<PersonalLoanScreenVM> personalLoanScreenVMProvider;

    private Provider<PersonalVM> personalVMProvider;

    private Provider<ProductUnitVM> productUnitVMProvider;

    private Provider<ReceivesScreenVM> receivesScreenVMProvider;

    private Provider<SearchInvoiceVM> searchInvoiceVMProvider;

    private Provider<ShareNoteVM> shareNoteVMProvider;

    private Provider<ShortcutVM> shortcutVMProvider;

    private Provider<TransactionScreenVM> transactionScreenVMProvider;

    private Provider<TransferMoneyPageVM> transferMoneyPageVMProvider;

    private Provider<WarehouseValueVM> warehouseValueVMProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run before getHiltViewModelMap() reads the provider fields. Otherwise the map would
      // contain null providers.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    private PersonalLoanRepository personalLoanRepository() {
      // Every repository factory from here on creates a new object per call. Different view models
      // never share a repository instance, only the DAO or service beneath it.
      return new PersonalLoanRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePersonalLoansDaoProvider.get());
    }

    private LoanRepository loanRepository() {
      return new LoanRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoansDaoProvider.get());
    }

    private ReceiveRepository receiveRepository() {
      return new ReceiveRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideReceiveDaoProvider.get());
    }

    private CatRepository catRepository() {
      // CatRepository takes only the DAO, with no Context, unlike most repositories built in this
      // component.
      return new CatRepository(singletonCImpl.provideCatsDaoProvider.get());
    }

    private CustomerRepository customerRepository() {
      // Identical to the activity component's helper: a fresh repository over the singleton's
      // customer DAO. Customer data is therefore read through one DAO whichever component builds
      // the repository.
      return new CustomerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCustomersDaoProvider.get());
    }

    private BudgetRepository budgetRepository() {
      return new BudgetRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBudgetDaoProvider.get());
    }

    private ProductRepository productRepository() {
      // Combines three singleton DAOs. Example: the first ProductRepository built in a fresh graph
      // triggers creation of the product, inout and invoice DAOs, and the database with them,
      // while later ones reuse all four.
      return new ProductRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideProductDaoProvider.get(), singletonCImpl.provideInoutDaoProvider.get(), singletonCImpl.provideInvoiceDaoProvider.get());
    }

    private ProductUnitRepository productUnitRepository() {
      // Like CatRepository, this one is built from the DAO alone, with no Context.
      return new ProductUnitRepository(singletonCImpl.provideProductUnitDaoProvider.get());
    }

    private NoteRepository noteRepository() {
      return new NoteRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideNotesDaoProvider.get());
    }

    private PersonalTransactionRepository personalTransactionRepository() {
      return new PersonalTransactionRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePersonalTransactionDaoProvider.get());
    }

    private BankNumberRepository bankNumberRepository() {
      // Backed by a network service instead of a DAO. The first call creates Retrofit and the bank
      // number service if no other service has done so yet.
      return new BankNumberRepository(singletonCImpl.provideBankNumberServiceProvider.get());
    }

    private AnyTransactionRepository anyTransactionRepository() {
      // Wraps the shared any-transaction DAO, which budget, calendar, category report, personal
      // and transaction view models all read through.
      return new AnyTransactionRepository(singletonCImpl.provideAnyTransactionDaoProvider.get());
    }

    private InvoiceRepository invoiceRepository() {
      // Takes the receive DAO as well as the invoice DAO, so invoices and receives handled here
      // use the same DAO objects as ReceiveRepository.
      return new InvoiceRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInvoiceDaoProvider.get(), singletonCImpl.provideReceiveDaoProvider.get());
    }

    private InoutRepository inoutRepository() {
      return new InoutRepository(singletonCImpl.provideInoutDaoProvider.get());
    }

    private EventRepository eventRepository() {
      return new EventRepository(singletonCImpl.provideEventsDaoProvider.get());
    }

    private UserRepository userRepository() {
      // Uses the user service, so building it may trigger creation of the shared Retrofit instance
      // on first use.
      return new UserRepository(singletonCImpl.provideLoginServiceProvider.get());
    }

    private UtilRepository utilRepository() {
      // Same as above for the util service, which shares that Retrofit instance.
      return new UtilRepository(singletonCImpl.provideUtilServiceProvider.get());
    }

    private OtherReportRepository otherReportRepository() {
      // Wraps the other-report DAO, which only the other-report view model uses.
      return new OtherReportRepository(singletonCImpl.provideOtherReportDaoProvider.get());
    }

    private BankSmsScreenVM injectBankSmsScreenVM(BankSmsScreenVM instance) {
      // Runs after the constructor, so the Parser field is not yet set while BankSmsScreenVM's
      // constructor executes. The Parser is the singleton's cached instance, not a new one.
      BankSmsScreenVM_MembersInjector.injectParser(instance, singletonCImpl.provideParserProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each id must equal the case in the switch below that builds this field's type. The ids
      // follow the alphabetical order of the view-model names, from 0 to 52.
      this.addBankSmsSheetVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addBudgetPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.addCardPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.addCustomerVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.addLoanPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.addNewProductVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.addNoteVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.addPInstallmentPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.addPLoanPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.addReceivePageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.addTransCatScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.addTransactionScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.allCustomersScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.allProductsScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.bankSmsScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.bedBesReportVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.budgetScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.budgetsScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.businessPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.buyAndSellReportVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.calendarScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.cardsScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.catReportScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.categoryScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.customerDetailScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.editEntryExitProductVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.editInstallmentPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.entryExitProductVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.eventPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.installmentScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.invoiceProfitVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.invoiceSettingPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.invoiceVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.loanScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.mainScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.migrateToRoomVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.moeenReportVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.nativeLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.notePageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.otherReportVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.pInstallmentsPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.payAllInstallmentPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.periodProfitVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.personalLoanScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.personalVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.productUnitVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.receivesScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.searchInvoiceVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.shareNoteVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.shortcutVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.transactionScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.transferMoneyPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.warehouseValueVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, and Hilt's factory looks up the requested class's
      // name here. The raw Provider casts widen each specific provider to Provider<ViewModel>. The
      // Parser entry points at the singleton's memoized provider, so unlike every other entry it
      // returns the same object on each lookup. A new map is built on each call.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(54).put("ir.pelrotro.wave.compose.page.bankSms.AddBankSmsSheetVM", ((Provider) addBankSmsSheetVMProvider)).put("ir.pelrotro.wave.compose.page.budget.AddBudgetPageVM", ((Provider) addBudgetPageVMProvider)).put("ir.pelrotro.wave.compose.page.card.AddCardPageVM", ((Provider) addCardPageVMProvider)).put("ir.pelrotro.wave.compose.screen.business.AddCustomerVM", ((Provider) addCustomerVMProvider)).put("ir.pelrotro.wave.compose.page.loan.AddLoanPageVM", ((Provider) addLoanPageVMProvider)).put("ir.pelrotro.wave.compose.screen.business.AddNewProductVM", ((Provider) addNewProductVMProvider)).put("ir.pelrotro.wave.compose.page.notes.AddNoteVM", ((Provider) addNoteVMProvider)).put("ir.pelrotro.wave.compose.page.personalLoan.AddPInstallmentPageVM", ((Provider) addPInstallmentPageVMProvider)).put("ir.pelrotro.wave.compose.page.personalLoan.AddPLoanPageVM", ((Provider) addPLoanPageVMProvider)).put("ir.pelrotro.wave.compose.page.receive.AddReceivePageVM", ((Provider) addReceivePageVMProvider)).put("ir.pelrotro.wave.compose.page.personalTransaction.AddTransCatScreenVM", ((Provider) addTransCatScreenVMProvider)).put("ir.pelrotro.wave.compose.page.personalTransaction.AddTransactionScreenVM", ((Provider) addTransactionScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM", ((Provider) allCustomersScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM", ((Provider) allProductsScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM", ((Provider) bankSmsScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.business.BedBesReportVM", ((Provider) bedBesReportVMProvider)).put("ir.pelrotro.wave.compose.screen.personal.BudgetScreenVM", ((Provider) budgetScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.personal.BudgetsScreenVM", ((Provider) budgetsScreenVMProvider)).put("ir.pelrotro.wave.compose.page.main.BusinessPageVM", ((Provider) businessPageVMProvider)).put("ir.pelrotro.wave.compose.screen.business.BuyAndSellReportVM", ((Provider) buyAndSellReportVMProvider)).put("ir.pelrotro.wave.compose.screen.common.CalendarScreenVM", ((Provider) calendarScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.common.CardsScreenVM", ((Provider) cardsScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.personal.CatReportScreenVM", ((Provider) catReportScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.personal.CategoryScreenVM", ((Provider) categoryScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.business.CustomerDetailScreenVM", ((Provider) customerDetailScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.business.EditEntryExitProductVM", ((Provider) editEntryExitProductVMProvider)).put("ir.pelrotro.wave.compose.page.loan.EditInstallmentPageVM", ((Provider) editInstallmentPageVMProvider)).put("ir.pelrotro.wave.compose.screen.business.EntryExitProductVM", ((Provider) entryExitProductVMProvider)).put("ir.pelrotro.wave.compose.page.events.EventPageVM", ((Provider) eventPageVMProvider)).put("ir.pelrotro.wave.compose.screen.personal.InstallmentScreenVM", ((Provider) installmentScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.business.InvoiceProfitVM", ((Provider) invoiceProfitVMProvider)).put("ir.pelrotro.wave.compose.page.setting.InvoiceSettingPageVM", ((Provider) invoiceSettingPageVMProvider)).put("ir.pelrotro.wave.compose.screen.business.InvoiceVM", ((Provider) invoiceVMProvider)).put("ir.pelrotro.wave.compose.screen.personal.LoanScreenVM", ((Provider) loanScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.common.MainScreenVM", ((Provider) mainScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM", ((Provider) migrateToRoomVMProvider)).put("ir.pelrotro.wave.compose.screen.business.MoeenReportVM", ((Provider) moeenReportVMProvider)).put("ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel", ((Provider) nativeLoginViewModelProvider)).put("ir.pelrotro.wave.compose.page.notes.NotePageVM", ((Provider) notePageVMProvider)).put("ir.pelrotro.wave.compose.screen.business.OtherReportVM", ((Provider) otherReportVMProvider)).put("ir.pelrotro.wave.compose.page.personalLoan.PInstallmentsPageVM", ((Provider) pInstallmentsPageVMProvider)).put("ir.pelrotro.wave.regex.Parser", ((Provider) singletonCImpl.provideParserProvider)).put("ir.pelrotro.wave.compose.page.loan.PayAllInstallmentPageVM", ((Provider) payAllInstallmentPageVMProvider)).put("ir.pelrotro.wave.compose.screen.business.PeriodProfitVM", ((Provider) periodProfitVMProvider)).put("ir.pelrotro.wave.compose.screen.personal.PersonalLoanScreenVM", ((Provider) personalLoanScreenVMProvider)).put("ir.pelrotro.wave.compose.page.main.PersonalVM", ((Provider) personalVMProvider)).put("ir.pelrotro.wave.compose.screen.business.ProductUnitVM", ((Provider) productUnitVMProvider)).put("ir.pelrotro.wave.compose.screen.common.ReceivesScreenVM", ((Provider) receivesScreenVMProvider)).put("ir.pelrotro.wave.compose.screen.business.SearchInvoiceVM", ((Provider) searchInvoiceVMProvider)).put("ir.pelrotro.wave.compose.page.notes.ShareNoteVM", ((Provider) shareNoteVMProvider)).put("ir.pelrotro.wave.compose.component.mainScreen.shortcut.ShortcutVM", ((Provider) shortcutVMProvider)).put("ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM", ((Provider) transactionScreenVMProvider)).put("ir.pelrotro.wave.compose.page.personalTransaction.TransferMoneyPageVM", ((Provider) transferMoneyPageVMProvider)).put("ir.pelrotro.wave.compose.screen.business.WarehouseValueVM", ((Provider) warehouseValueVMProvider)).build();
    }

    /**
     * Dispatcher for all 53 view-model bindings. It keeps a reference to the view-model component
     * so it can call that component's repository factories, and a reference to the singleton
     * component for its shared repositories.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example trace for id 2: get() builds AddCardPageVM with cardRepository(), which creates
        // a CardRepository over the card DAO. On first use that DAO pulls in the database via id 1
        // in the singleton switch; a second get() reuses the DAO and database but returns a new
        // view model and repository.
        switch (id) {
          case 0: // ir.pelrotro.wave.compose.page.bankSms.AddBankSmsSheetVM 
          // The widest view model here, taking seven freshly built repositories. Two come from the
          // singleton component's helpers, and five come from this component.
          return (T) new AddBankSmsSheetVM(singletonCImpl.bankSmsRepository(), viewModelCImpl.personalLoanRepository(), viewModelCImpl.loanRepository(), viewModelCImpl.receiveRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), viewModelCImpl.customerRepository());

          case 1: // ir.pelrotro.wave.compose.page.budget.AddBudgetPageVM 
          // Builds three new repositories. The card repository comes from the singleton helper
          // because that helper is declared there for the Parser's sake.
          return (T) new AddBudgetPageVM(viewModelCImpl.budgetRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository());

          case 2: // ir.pelrotro.wave.compose.page.card.AddCardPageVM 
          return (T) new AddCardPageVM(singletonCImpl.cardRepository());

          case 3: // ir.pelrotro.wave.compose.screen.business.AddCustomerVM 
          // Depends on a single fresh customer repository.
          return (T) new AddCustomerVM(viewModelCImpl.customerRepository());

          case 4: // ir.pelrotro.wave.compose.page.loan.AddLoanPageVM 
          // Loan, card, customer and category repositories are each created new for this view
          // model.
          return (T) new AddLoanPageVM(viewModelCImpl.loanRepository(), singletonCImpl.cardRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.catRepository());

          case 5: // ir.pelrotro.wave.compose.screen.business.AddNewProductVM 
          // Triggers the three DAOs behind ProductRepository and the product-unit DAO if they are
          // not yet cached.
          return (T) new AddNewProductVM(viewModelCImpl.productRepository(), viewModelCImpl.productUnitRepository());

          case 6: // ir.pelrotro.wave.compose.page.notes.AddNoteVM 
          return (T) new AddNoteVM(viewModelCImpl.noteRepository(), viewModelCImpl.customerRepository());

          case 7: // ir.pelrotro.wave.compose.page.personalLoan.AddPInstallmentPageVM 
          // Uses the personal-loan repository together with card, category and bank SMS
          // repositories. The last two kinds are also built separately for the Parser.
          return (T) new AddPInstallmentPageVM(viewModelCImpl.personalLoanRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), singletonCImpl.bankSmsRepository());

          case 8: // ir.pelrotro.wave.compose.page.personalLoan.AddPLoanPageVM 
          return (T) new AddPLoanPageVM(viewModelCImpl.personalLoanRepository(), singletonCImpl.cardRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.catRepository());

          case 9: // ir.pelrotro.wave.compose.page.receive.AddReceivePageVM 
          // Five fresh repositories. The receive one shares its DAO with any InvoiceRepository
          // created elsewhere.
          return (T) new AddReceivePageVM(viewModelCImpl.receiveRepository(), singletonCImpl.cardRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.catRepository(), singletonCImpl.bankSmsRepository());

          case 10: // ir.pelrotro.wave.compose.page.personalTransaction.AddTransCatScreenVM 
          return (T) new AddTransCatScreenVM(viewModelCImpl.catRepository(), viewModelCImpl.budgetRepository());

          case 11: // ir.pelrotro.wave.compose.page.personalTransaction.AddTransactionScreenVM 
          // Same four-repository shape as the transfer and installment pages, but led by the
          // personal-transaction repository.
          return (T) new AddTransactionScreenVM(viewModelCImpl.personalTransactionRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), singletonCImpl.bankSmsRepository());

          case 12: // ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM 
          // Receives the Application from the stored module rather than from a repository, and the
          // Application's lifetime exceeds the view model's.
          return (T) new AllCustomersScreenVM(viewModelCImpl.customerRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 13: // ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM 
          return (T) new AllProductsScreenVM(viewModelCImpl.productRepository());

          case 14: // ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM 
          // Built through its factory so that member injection can follow: the constructor gets
          // the bank SMS and bank number repositories, then the cached Parser is set on the
          // instance.
          return (T) viewModelCImpl.injectBankSmsScreenVM(BankSmsScreenVM_Factory.newInstance(singletonCImpl.bankSmsRepository(), viewModelCImpl.bankNumberRepository()));

          case 15: // ir.pelrotro.wave.compose.screen.business.BedBesReportVM 
          // Reads customers and cards through two fresh repositories.
          return (T) new BedBesReportVM(viewModelCImpl.customerRepository(), singletonCImpl.cardRepository());

          case 16: // ir.pelrotro.wave.compose.screen.personal.BudgetScreenVM 
          // Combines budgets with the shared any-transaction DAO through two new repositories.
          return (T) new BudgetScreenVM(viewModelCImpl.budgetRepository(), viewModelCImpl.anyTransactionRepository());

          case 17: // ir.pelrotro.wave.compose.screen.personal.BudgetsScreenVM 
          return (T) new BudgetsScreenVM(viewModelCImpl.budgetRepository());

          case 18: // ir.pelrotro.wave.compose.page.main.BusinessPageVM 
          // Receive and invoice repositories both reach the receive DAO, so this view model reads
          // it through two separate repositories.
          return (T) new BusinessPageVM(viewModelCImpl.receiveRepository(), viewModelCImpl.invoiceRepository());

          case 19: // ir.pelrotro.wave.compose.screen.business.BuyAndSellReportVM 
          // Four fresh repositories. ProductRepository and InoutRepository both sit on the shared
          // inout DAO.
          return (T) new BuyAndSellReportVM(viewModelCImpl.customerRepository(), viewModelCImpl.inoutRepository(), singletonCImpl.cardRepository(), viewModelCImpl.productRepository());

          case 20: // ir.pelrotro.wave.compose.screen.common.CalendarScreenVM 
          // Calendar data comes from four repositories: transactions, notes, customers and
          // invoices.
          return (T) new CalendarScreenVM(viewModelCImpl.anyTransactionRepository(), viewModelCImpl.noteRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.invoiceRepository());

          case 21: // ir.pelrotro.wave.compose.screen.common.CardsScreenVM 
          return (T) new CardsScreenVM(singletonCImpl.cardRepository());

          case 22: // ir.pelrotro.wave.compose.screen.personal.CatReportScreenVM 
          // Reads transactions, cards and categories through three new repositories.
          return (T) new CatReportScreenVM(viewModelCImpl.anyTransactionRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository());

          case 23: // ir.pelrotro.wave.compose.screen.personal.CategoryScreenVM 
          // Takes the Application first, then a fresh category repository.
          return (T) new CategoryScreenVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.catRepository());

          case 24: // ir.pelrotro.wave.compose.screen.business.CustomerDetailScreenVM 
          // Five repositories plus the Application. The loan and personal-loan repositories wrap
          // different DAOs.
          return (T) new CustomerDetailScreenVM(viewModelCImpl.customerRepository(), viewModelCImpl.invoiceRepository(), viewModelCImpl.loanRepository(), viewModelCImpl.noteRepository(), viewModelCImpl.personalLoanRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 25: // ir.pelrotro.wave.compose.screen.business.EditEntryExitProductVM 
          // Only the inout repository is needed. The sibling entry page at id 27 has the same
          // shape.
          return (T) new EditEntryExitProductVM(viewModelCImpl.inoutRepository());

          case 26: // ir.pelrotro.wave.compose.page.loan.EditInstallmentPageVM 
          // Same four-repository shape as the pay-all page at id 41, with the loan repository
          // first.
          return (T) new EditInstallmentPageVM(viewModelCImpl.loanRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), singletonCImpl.bankSmsRepository());

          case 27: // ir.pelrotro.wave.compose.screen.business.EntryExitProductVM 
          return (T) new EntryExitProductVM(viewModelCImpl.inoutRepository());

          case 28: // ir.pelrotro.wave.compose.page.events.EventPageVM 
          // Events and receives are read through two fresh repositories.
          return (T) new EventPageVM(viewModelCImpl.eventRepository(), viewModelCImpl.receiveRepository());

          case 29: // ir.pelrotro.wave.compose.screen.personal.InstallmentScreenVM 
          return (T) new InstallmentScreenVM(viewModelCImpl.loanRepository());

          case 30: // ir.pelrotro.wave.compose.screen.business.InvoiceProfitVM 
          // Invoice and customer repositories, each built anew for this view model.
          return (T) new InvoiceProfitVM(viewModelCImpl.invoiceRepository(), viewModelCImpl.customerRepository());

          case 31: // ir.pelrotro.wave.compose.page.setting.InvoiceSettingPageVM 
          return (T) new InvoiceSettingPageVM(singletonCImpl.cardRepository());

          case 32: // ir.pelrotro.wave.compose.screen.business.InvoiceVM 
          // Takes the Application together with the invoice repository, which itself wraps both
          // the invoice and receive DAOs.
          return (T) new InvoiceVM(viewModelCImpl.invoiceRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 33: // ir.pelrotro.wave.compose.screen.personal.LoanScreenVM 
          return (T) new LoanScreenVM(viewModelCImpl.loanRepository(), viewModelCImpl.customerRepository(), singletonCImpl.cardRepository());

          case 34: // ir.pelrotro.wave.compose.screen.common.MainScreenVM 
          // Two network-backed repositories plus events. Creating this view model is enough to
          // instantiate Retrofit and both services if nothing else has yet.
          return (T) new MainScreenVM(viewModelCImpl.userRepository(), viewModelCImpl.utilRepository(), viewModelCImpl.eventRepository());

          case 35: // ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM 
          // Depends only on a fresh note repository.
          return (T) new MigrateToRoomVM(viewModelCImpl.noteRepository());

          case 36: // ir.pelrotro.wave.compose.screen.business.MoeenReportVM 
          return (T) new MoeenReportVM(viewModelCImpl.customerRepository(), singletonCImpl.cardRepository());

          case 37: // ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel 
          // Uses a fresh UserRepository over the shared user service; no DAO is involved.
          return (T) new NativeLoginViewModel(viewModelCImpl.userRepository());

          case 38: // ir.pelrotro.wave.compose.page.notes.NotePageVM 
          // Notes and customers, each through a new repository.
          return (T) new NotePageVM(viewModelCImpl.noteRepository(), viewModelCImpl.customerRepository());

          case 39: // ir.pelrotro.wave.compose.screen.business.OtherReportVM 
          // Inout and other-report repositories, both new, sit on their respective singleton DAOs.
          return (T) new OtherReportVM(viewModelCImpl.inoutRepository(), viewModelCImpl.otherReportRepository());

          case 40: // ir.pelrotro.wave.compose.page.personalLoan.PInstallmentsPageVM 
          // A single personal-loan repository.
          return (T) new PInstallmentsPageVM(viewModelCImpl.personalLoanRepository());

          case 41: // ir.pelrotro.wave.compose.page.loan.PayAllInstallmentPageVM 
          // Loan, card, category and bank SMS repositories, matching the edit-installment page.
          return (T) new PayAllInstallmentPageVM(viewModelCImpl.loanRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), singletonCImpl.bankSmsRepository());

          case 42: // ir.pelrotro.wave.compose.screen.business.PeriodProfitVM 
          // Customer and invoice repositories for profit over a period.
          return (T) new PeriodProfitVM(viewModelCImpl.customerRepository(), viewModelCImpl.invoiceRepository());

          case 43: // ir.pelrotro.wave.compose.screen.personal.PersonalLoanScreenVM 
          return (T) new PersonalLoanScreenVM(viewModelCImpl.personalLoanRepository(), viewModelCImpl.customerRepository());

          case 44: // ir.pelrotro.wave.compose.page.main.PersonalVM 
          // Cards, transactions and budgets, each through a repository created just for this view
          // model.
          return (T) new PersonalVM(singletonCImpl.cardRepository(), viewModelCImpl.anyTransactionRepository(), viewModelCImpl.budgetRepository());

          case 45: // ir.pelrotro.wave.compose.screen.business.ProductUnitVM 
          return (T) new ProductUnitVM(viewModelCImpl.productUnitRepository());

          case 46: // ir.pelrotro.wave.compose.screen.common.ReceivesScreenVM 
          // The Application comes first, followed by four fresh repositories.
          return (T) new ReceivesScreenVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.catRepository(), singletonCImpl.cardRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.receiveRepository());

          case 47: // ir.pelrotro.wave.compose.screen.business.SearchInvoiceVM 
          return (T) new SearchInvoiceVM(viewModelCImpl.customerRepository(), viewModelCImpl.invoiceRepository());

          case 48: // ir.pelrotro.wave.compose.page.notes.ShareNoteVM 
          // One new note repository.
          return (T) new ShareNoteVM(viewModelCImpl.noteRepository());

          case 49: // ir.pelrotro.wave.compose.component.mainScreen.shortcut.ShortcutVM 
          // Customers and bank SMS. The bank SMS repository comes from the singleton helper but is
          // still a new object.
          return (T) new ShortcutVM(viewModelCImpl.customerRepository(), singletonCImpl.bankSmsRepository());

          case 50: // ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM 
          // Categories, cards and the shared any-transaction DAO, through three new repositories.
          return (T) new TransactionScreenVM(viewModelCImpl.catRepository(), singletonCImpl.cardRepository(), viewModelCImpl.anyTransactionRepository());

          case 51: // ir.pelrotro.wave.compose.page.personalTransaction.TransferMoneyPageVM 
          // Personal-transaction repository plus card, category and bank SMS repositories, the
          // same shape as the add-transaction screen.
          return (T) new TransferMoneyPageVM(viewModelCImpl.personalTransactionRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), singletonCImpl.bankSmsRepository());

          case 52: // ir.pelrotro.wave.compose.screen.business.WarehouseValueVM 
          // Shares ProductRepository's three DAOs with the product list and other product screens.
          return (T) new WarehouseValueVM(viewModelCImpl.productRepository());

          // Any id outside 0 to 52 throws AssertionError. initialize() assigns only those ids, so
          // this fires only if a field and its case fall out of step.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
