/*
 * Injects ConfigQuestionFragment on attach and wraps its context and inflater around the fragment.
 * onAttach first runs BaseConfigFragment's attach, which casts the host context to
 * UICommunicationListener. It then builds the wrapper and injects once through a manager made on
 * first use. The wrapped view model factory is the one BaseConfigFragment passes to
 * navGraphViewModels and viewModels, so both its view models are requested from it.
 */
package com.calrilix.bits.jumpstart.ui.main.config.fragments.config;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import com.calrilix.bits.jumpstart.ui.main.config.fragments.BaseConfigFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ConfigQuestionFragment: injects it on attach and supplies Hilt's view model factory.
 */
public abstract class Hilt_ConfigQuestionFragment extends BaseConfigFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once, from the context present at the first attach or getContext call, and reused
   * afterwards.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ConfigQuestionFragment(int layout) {
    super(layout);
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach receives the unwrapped context, so the UICommunicationListener cast in
    // BaseConfigFragment checks the host activity itself.
    super.onAttach(context);
    initializeComponentContext();
    // Follows the cast and precedes onViewCreated, so chargerConnectionManager is set before the
    // view exists.
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach and with no wrapper yet, this returns null, as Fragment.getContext would.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context bound to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The lock is taken only while no manager exists; the inner check stops two threads from each
    // creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set first, so injection happens at most once per instance.
      injected = true;
      ((ConfigQuestionFragment_GeneratedInjector) this.generatedComponent()).injectConfigQuestionFragment(UnsafeCasts.<ConfigQuestionFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Used by the navGraphViewModels lambda for ConfigViewModel and by viewModels() for
    // MainViewModel; other view models fall back to the wrapped default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
