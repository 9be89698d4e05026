/*
 * Declares the app's Dagger component tree for Hilt. SingletonC is the root, with
 * ActivityRetainedC and ServiceC below it. ViewModelC and ActivityC sit under ActivityRetainedC,
 * FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC. A parent adopts a
 * child by listing one of the builder modules at the bottom, whose subcomponents attribute names
 * the child and whose @Binds exposes the child's Builder under Hilt's generic builder type. Hilt's
 * component managers reach those builders through entry-point interfaces on the parent, so a child
 * is only built from a live parent instance, and bindings flow only downward.
 */
package ir.pelrotro.wave;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity_GeneratedInjector;
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel_HiltModules;
import ir.pelrotro.wave.compose.activity.MainComposeActivity_GeneratedInjector;
import ir.pelrotro.wave.compose.api.builder.RetrofitBuilder;
import ir.pelrotro.wave.compose.component.mainScreen.shortcut.ShortcutVM_HiltModules;
import ir.pelrotro.wave.compose.di.AppModule;
import ir.pelrotro.wave.compose.page.bankSms.AddBankSmsSheetVM_HiltModules;
import ir.pelrotro.wave.compose.page.budget.AddBudgetPageVM_HiltModules;
import ir.pelrotro.wave.compose.page.card.AddCardPageVM_HiltModules;
import ir.pelrotro.wave.compose.page.events.EventPageVM_HiltModules;
import ir.pelrotro.wave.compose.page.loan.AddLoanPageVM_HiltModules;
import ir.pelrotro.wave.compose.page.loan.EditInstallmentPageVM_HiltModules;
import ir.pelrotro.wave.compose.page.loan.PayAllInstallmentPageVM_HiltModules;
import ir.pelrotro.wave.compose.page.main.BusinessPageVM_HiltModules;
import ir.pelrotro.wave.compose.page.main.PersonalVM_HiltModules;
import ir.pelrotro.wave.compose.page.notes.AddNoteVM_HiltModules;
import ir.pelrotro.wave.compose.page.notes.NotePageVM_HiltModules;
import ir.pelrotro.wave.compose.page.notes.ShareNoteVM_HiltModules;
import ir.pelrotro.wave.compose.page.personalLoan.AddPInstallmentPageVM_HiltModules;
import ir.pelrotro.wave.compose.page.personalLoan.AddPLoanPageVM_HiltModules;
import ir.pelrotro.wave.compose.page.personalLoan.PInstallmentsPageVM_HiltModules;
import ir.pelrotro.wave.compose.page.personalTransaction.AddTransCatScreenVM_HiltModules;
import ir.pelrotro.wave.compose.page.personalTransaction.AddTransactionScreenVM_HiltModules;
import ir.pelrotro.wave.compose.page.personalTransaction.TransferMoneyPageVM_HiltModules;
import ir.pelrotro.wave.compose.page.receive.AddReceivePageVM_HiltModules;
import ir.pelrotro.wave.compose.page.setting.InvoiceSettingPageVM_HiltModules;
import ir.pelrotro.wave.compose.repository.BankNumberRepository;
import ir.pelrotro.wave.compose.repository.UserRepository;
import ir.pelrotro.wave.compose.screen.business.AddCustomerVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.AddNewProductVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.BedBesReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.BuyAndSellReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.CustomerDetailScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.EditEntryExitProductVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.EntryExitProductVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.ExcelPickerActivity_GeneratedInjector;
import ir.pelrotro.wave.compose.screen.business.InvoiceProfitVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.InvoiceVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.MoeenReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.OtherReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.PeriodProfitVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.ProductUnitVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.SearchInvoiceVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.WarehouseValueVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.CalendarScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.CardsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.MainScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.ReceivesScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.BudgetScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.BudgetsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.CatReportScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.CategoryScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.InstallmentScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.LoanScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.PersonalLoanScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM_HiltModules;
import ir.pelrotro.wave.regex.Parser_HiltModules;

import javax.inject.Singleton;

/**
 * Holder for the nested component and module types; Dagger supplies the implementations of the
 * abstract component classes.
 */
public final class App_HiltComponents {
  /**
   * Private so the holder itself is never instantiated; only its nested types are used.
   */
  private App_HiltComponents() {
  }

  @Component(
      modules = {
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RetrofitBuilder.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Component in which view models are created, a child of ActivityRetainedC through
   * ViewModelCBuilderModule. Each BindsModule adds one view model to the map that
   * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. BankNumberRepository and
   * UserRepository are installed here rather than in SingletonC, so their bindings are visible to
   * view models only. Activities, fragments and services cannot reach them, because ActivityC is a
   * sibling of this component, not a descendant.
   */
  @Subcomponent(
      modules = {
          AddBankSmsSheetVM_HiltModules.BindsModule.class,
          AddBudgetPageVM_HiltModules.BindsModule.class,
          AddCardPageVM_HiltModules.BindsModule.class,
          AddCustomerVM_HiltModules.BindsModule.class,
          AddLoanPageVM_HiltModules.BindsModule.class,
          AddNewProductVM_HiltModules.BindsModule.class,
          AddNoteVM_HiltModules.BindsModule.class,
          AddPInstallmentPageVM_HiltModules.BindsModule.class,
          AddPLoanPageVM_HiltModules.BindsModule.class,
          AddReceivePageVM_HiltModules.BindsModule.class,
          AddTransCatScreenVM_HiltModules.BindsModule.class,
          AddTransactionScreenVM_HiltModules.BindsModule.class,
          AllCustomersScreenVM_HiltModules.BindsModule.class,
          AllProductsScreenVM_HiltModules.BindsModule.class,
          BankNumberRepository.class,
          BankSmsScreenVM_HiltModules.BindsModule.class,
          BedBesReportVM_HiltModules.BindsModule.class,
          BudgetScreenVM_HiltModules.BindsModule.class,
          BudgetsScreenVM_HiltModules.BindsModule.class,
          BusinessPageVM_HiltModules.BindsModule.class,
          BuyAndSellReportVM_HiltModules.BindsModule.class,
          CalendarScreenVM_HiltModules.BindsModule.class,
          CardsScreenVM_HiltModules.BindsModule.class,
          CatReportScreenVM_HiltModules.BindsModule.class,
          CategoryScreenVM_HiltModules.BindsModule.class,
          CustomerDetailScreenVM_HiltModules.BindsModule.class,
          EditEntryExitProductVM_HiltModules.BindsModule.class,
          EditInstallmentPageVM_HiltModules.BindsModule.class,
          EntryExitProductVM_HiltModules.BindsModule.class,
          EventPageVM_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InstallmentScreenVM_HiltModules.BindsModule.class,
          InvoiceProfitVM_HiltModules.BindsModule.class,
          InvoiceSettingPageVM_HiltModules.BindsModule.class,
          InvoiceVM_HiltModules.BindsModule.class,
          LoanScreenVM_HiltModules.BindsModule.class,
          MainScreenVM_HiltModules.BindsModule.class,
          MigrateToRoomVM_HiltModules.BindsModule.class,
          MoeenReportVM_HiltModules.BindsModule.class,
          NativeLoginViewModel_HiltModules.BindsModule.class,
          NotePageVM_HiltModules.BindsModule.class,
          OtherReportVM_HiltModules.BindsModule.class,
          PInstallmentsPageVM_HiltModules.BindsModule.class,
          Parser_HiltModules.BindsModule.class,
          PayAllInstallmentPageVM_HiltModules.BindsModule.class,
          PeriodProfitVM_HiltModules.BindsModule.class,
          PersonalLoanScreenVM_HiltModules.BindsModule.class,
          PersonalVM_HiltModules.BindsModule.class,
          ProductUnitVM_HiltModules.BindsModule.class,
          ReceivesScreenVM_HiltModules.BindsModule.class,
          SearchInvoiceVM_HiltModules.BindsModule.class,
          ShareNoteVM_HiltModules.BindsModule.class,
          ShortcutVM_HiltModules.BindsModule.class,
          TransactionScreenVM_HiltModules.BindsModule.class,
          TransferMoneyPageVM_HiltModules.BindsModule.class,
          UserRepository.class,
          WarehouseValueVM_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Reached as ViewModelComponentBuilder through ViewModelCBuilderModule; HiltViewModelFactory
    // builds a fresh ViewModelC for each view model it creates.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for a single activity, a child of ActivityRetainedC through ActivityCBuilderModule.
   * It injects the members of NativeLoginActivity, MainComposeActivity and ExcelPickerActivity via
   * the three injector interfaces it implements. FragmentCBuilderModule and ViewCBuilderModule
   * place FragmentC and ViewC below it. The DefaultViewModelFactories module and entry point hand
   * the activity its default view model factory.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      NativeLoginActivity_GeneratedInjector,
      MainComposeActivity_GeneratedInjector,
      ExcelPickerActivity_GeneratedInjector {
    // ActivityComponentManager fetches this builder through ActivityRetainedC's
    // ActivityComponentBuilderEntryPoint, binds the activity instance, then builds the ActivityC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that outlives an activity's configuration changes, a direct child of SingletonC.
   * Each KeyModule here registers one view model with HiltViewModelFactory and is paired with the
   * BindsModule of the same name in ViewModelC. Both lists name the same view models, so adding or
   * removing one touches both. ViewModelCBuilderModule and ActivityCBuilderModule make ViewModelC
   * and ActivityC siblings below it.
   */
  @Subcomponent(
      modules = {
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          AddBankSmsSheetVM_HiltModules.KeyModule.class,
          AddBudgetPageVM_HiltModules.KeyModule.class,
          AddCardPageVM_HiltModules.KeyModule.class,
          AddCustomerVM_HiltModules.KeyModule.class,
          AddLoanPageVM_HiltModules.KeyModule.class,
          AddNewProductVM_HiltModules.KeyModule.class,
          AddNoteVM_HiltModules.KeyModule.class,
          AddPInstallmentPageVM_HiltModules.KeyModule.class,
          AddPLoanPageVM_HiltModules.KeyModule.class,
          AddReceivePageVM_HiltModules.KeyModule.class,
          AddTransCatScreenVM_HiltModules.KeyModule.class,
          AddTransactionScreenVM_HiltModules.KeyModule.class,
          AllCustomersScreenVM_HiltModules.KeyModule.class,
          AllProductsScreenVM_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          BankSmsScreenVM_HiltModules.KeyModule.class,
          BedBesReportVM_HiltModules.KeyModule.class,
          BudgetScreenVM_HiltModules.KeyModule.class,
          BudgetsScreenVM_HiltModules.KeyModule.class,
          BusinessPageVM_HiltModules.KeyModule.class,
          BuyAndSellReportVM_HiltModules.KeyModule.class,
          CalendarScreenVM_HiltModules.KeyModule.class,
          CardsScreenVM_HiltModules.KeyModule.class,
          CatReportScreenVM_HiltModules.KeyModule.class,
          CategoryScreenVM_HiltModules.KeyModule.class,
          CustomerDetailScreenVM_HiltModules.KeyModule.class,
          EditEntryExitProductVM_HiltModules.KeyModule.class,
          EditInstallmentPageVM_HiltModules.KeyModule.class,
          EntryExitProductVM_HiltModules.KeyModule.class,
          EventPageVM_HiltModules.KeyModule.class,
          InstallmentScreenVM_HiltModules.KeyModule.class,
          InvoiceProfitVM_HiltModules.KeyModule.class,
          InvoiceSettingPageVM_HiltModules.KeyModule.class,
          InvoiceVM_HiltModules.KeyModule.class,
          LoanScreenVM_HiltModules.KeyModule.class,
          MainScreenVM_HiltModules.KeyModule.class,
          MigrateToRoomVM_HiltModules.KeyModule.class,
          MoeenReportVM_HiltModules.KeyModule.class,
          NativeLoginViewModel_HiltModules.KeyModule.class,
          NotePageVM_HiltModules.KeyModule.class,
          OtherReportVM_HiltModules.KeyModule.class,
          PInstallmentsPageVM_HiltModules.KeyModule.class,
          Parser_HiltModules.KeyModule.class,
          PayAllInstallmentPageVM_HiltModules.KeyModule.class,
          PeriodProfitVM_HiltModules.KeyModule.class,
          PersonalLoanScreenVM_HiltModules.KeyModule.class,
          PersonalVM_HiltModules.KeyModule.class,
          ProductUnitVM_HiltModules.KeyModule.class,
          ReceivesScreenVM_HiltModules.KeyModule.class,
          SearchInvoiceVM_HiltModules.KeyModule.class,
          ShareNoteVM_HiltModules.KeyModule.class,
          ShortcutVM_HiltModules.KeyModule.class,
          TransactionScreenVM_HiltModules.KeyModule.class,
          TransferMoneyPageVM_HiltModules.KeyModule.class,
          WarehouseValueVM_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Built by ActivityRetainedComponentManager through SingletonC's builder entry point. The
    // lifecycle module and entry point let that manager signal when the retained scope is cleared.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component for a single fragment, a child of ActivityC, so fragments see activity, retained and
   * singleton bindings but nothing from ViewModelC. ViewWithFragmentCBuilderModule makes
   * ViewWithFragmentC its only child, and FragmentEntryPoint supplies the fragment's default view
   * model factory.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Obtained through ActivityC's FragmentComponentBuilderEntryPoint, so a fragment component
     * needs its host activity's component first.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for a view living inside a fragment; it installs no modules of its own, so such
   * a view sees only FragmentC's bindings and those of its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Reached through FragmentC's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for a view tied directly to an activity, a child of ActivityC; with no fragment
   * ancestor it cannot reach fragment-level bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component for services, a direct child of SingletonC, so a service sees only root-level
   * bindings such as AppModule, RetrofitBuilder and the application context.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Reached through SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed on ActivityRetainedC; its subcomponents attribute is what makes ViewModelC a child
   * of that component.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, making ActivityC a sibling of ViewModelC under it.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC, making ServiceC a direct child of the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed on ActivityC, making FragmentC its child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, making ViewC its child.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on FragmentC, the only place ViewWithFragmentC is attached.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
