/*
 * Declares the tree of abstract component types that DaggerMyApplication_HiltComponents_SingletonC
 * and its subcomponents implement. SingletonC is the root and leads to ServiceC and
 * ActivityRetainedC, ActivityRetainedC leads to ActivityC, ActivityC leads to FragmentC and ViewC,
 * and FragmentC leads to ViewWithFragmentC. ViewModelC is reached through the view model factory
 * entry points. Each child's Builder is what its parent's entry point returns, and each injector
 * interface a class lists adds one inject method for that application, activity or fragment.
 */
package com.calrilix.bits.jumpstart;

import com.calrilix.bits.jumpstart.fragments.auth.AuthNavHostFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.fragments.main.config.ConfigNavHostFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.fragments.main.connection.ConnectionNavHostFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.fragments.main.testing.TestingNavHostFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.auth.BarcodeScanFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.auth.ConnectFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.auth.LoginChargerFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.MainActivity_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.ConfigQuestionFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.ConfigurationMenuFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.LedBrightnessFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.RebootFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.ReconnectConfigFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.initial.InitialFlowFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.initial.InitialQuestionFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.initial.InitialRebootFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.initial.ReconnectInitialConfigFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.connection.ConnectionStatusFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.connection.DashBoardFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.connection.ReconnectFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.testing.ReconnectTesterFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.testing.TesterRebootFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.testing.TestingMenuFragment_GeneratedInjector;
import com.calrilix.bits.jumpstart.ui.main.testing.TestingQuestionFragment_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component hierarchy DaggerMyApplication_HiltComponents_SingletonC implements. Each level
 * offers the entry points hilt-android's component managers look up on it.
 */
public final class MyApplication_HiltComponents {
  /**
   * Private, so the class only holds the nested component types.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * The root has no Builder here because Hilt_MyApplication builds its concrete subclass through
   * DaggerMyApplication_HiltComponents_SingletonC.builder(). Besides injecting MyApplication, it
   * hands out the builders for the retained-activity level and for services.
   */
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * No service injector is listed, so services get this scope and its bindings but no inject
   * method.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentManager gets this builder from SingletonC's service entry point, passes it
     * the service and builds.
     */
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Sits between the singleton and each activity and hands out the ActivityC builder and the
   * retained lifecycle through its two entry points.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Returned by SingletonC's retained-component builder entry point.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects both activities and supplies the default ViewModel factory and the view model creator
   * entry point. It also hands out builders for FragmentC and ViewC, so every fragment and view
   * component hangs below an activity.
   */
  public abstract static class ActivityC implements AuthActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * ActivityComponentManager gets this builder through ActivityRetainedC's entry point.
     */
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Offers the map of ViewModel factories that HiltViewModelFactory looks up when it creates a
   * ViewModel.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Views attached directly to an activity; no view injector is listed, so it only provides scope.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Returned by ActivityC's view builder entry point.
     */
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Lists 23 fragment injectors: the four nav host fragments plus the auth, config, initial,
   * connection and testing screens. A fragment must appear here for its injector cast to succeed.
   * It also supplies the fragment ViewModel factory entry point and the builder for views inflated
   * inside fragments.
   */
  public abstract static class FragmentC implements AuthNavHostFragment_GeneratedInjector,
      ConfigNavHostFragment_GeneratedInjector,
      ConnectionNavHostFragment_GeneratedInjector,
      TestingNavHostFragment_GeneratedInjector,
      BarcodeScanFragment_GeneratedInjector,
      ConnectFragment_GeneratedInjector,
      LoginChargerFragment_GeneratedInjector,
      ConfigQuestionFragment_GeneratedInjector,
      ConfigurationMenuFragment_GeneratedInjector,
      LedBrightnessFragment_GeneratedInjector,
      RebootFragment_GeneratedInjector,
      ReconnectConfigFragment_GeneratedInjector,
      InitialFlowFragment_GeneratedInjector,
      InitialQuestionFragment_GeneratedInjector,
      InitialRebootFragment_GeneratedInjector,
      ReconnectInitialConfigFragment_GeneratedInjector,
      ConnectionStatusFragment_GeneratedInjector,
      DashBoardFragment_GeneratedInjector,
      ReconnectFragment_GeneratedInjector,
      ReconnectTesterFragment_GeneratedInjector,
      TesterRebootFragment_GeneratedInjector,
      TestingMenuFragment_GeneratedInjector,
      TestingQuestionFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Returned by ActivityC's fragment builder entry point.
     */
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * For views created inside a fragment; its builder comes from FragmentC's entry point.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
