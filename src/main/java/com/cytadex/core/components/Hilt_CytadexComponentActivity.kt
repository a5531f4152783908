/*
 * Creates one component manager per activity on first use and shares it among injection, the
 * generated component and view model setup. The constructors register a listener that injects this
 * activity once its context is available. onCreate then fetches a holder through a view model kept
 * in the activity's store and fills its default extras if they are empty, and onDestroy clears
 * them. The default view model factory wraps the superclass factory with keys and a builder taken
 * from an entry point.
 */
package com.cytadex.core.components

import android.content.Context
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import generated.GeneratedComponentOwner
import dagger.hilt.EntryPoints
import dagger.hilt.internal.Preconditions
import app.viewmodel.ActivityComponentManager
import managers.ComponentManager
import managers.ComponentViewModelFactory
import managers.SavedStateHandleHolder
import app.hilt.ActivityInjector
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import app.hilt.ViewModelFactoryEntryPoint
import java.util.Objects

abstract class Hilt_CytadexComponentActivity : AppCompatActivity, GeneratedComponentOwner {

    /**
     * Lock for creating componentManager; the field is volatile so the unlocked first check sees a
     * fully set value.
     */
    private val componentManagerLock = Any()

    @Volatile
    private var componentManager: ComponentManager? = null

    /**
     * Set on the first inject call, so later calls skip injection.
     */
    private var injected: Boolean = false

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    constructor() : super() {
        _initHiltInternal()
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        _initHiltInternal()
    }

    /**
     * ComponentActivity delivers context availability before onCreate, so injected fields are set
     * before subclass onCreate code runs.
     */
    private fun _initHiltInternal() {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    open fun createComponentManager(): ComponentManager = ComponentManager(this)

    final override fun generatedComponent(): Any =
        componentManagerInstance().generatedComponent()

    open fun componentManager(): GeneratedComponentOwner {
        return componentManagerInstance()
    }

    /**
     * Double-checked locking: the outer check skips the lock once created, and the inner one stops
     * two threads that both saw null from creating two managers.
     */
    fun componentManagerInstance(): ComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }

        return componentManager!!
    }

    /**
     * Built anew on each access; requireNonNull throws if the superclass factory is null.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultFactory = super.defaultViewModelProviderFactory
            val bundle = EntryPoints.get(this, ViewModelFactoryEntryPoint::class.java)
                .factoryBundle
            return HiltViewModelFactory(
                bundle.viewModelKeys,
                Objects.requireNonNull(defaultFactory),
                bundle.viewModelComponentBuilder,
            )
        }

    open fun inject() {
        if (!injected) {
            // The flag is set before the call, so a reentrant call does nothing; the cast throws
            // if this is not a CytadexComponentActivity.
            injected = true
            (generatedComponent() as ActivityInjector).injectActivity(
                this as CytadexComponentActivity,
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSavedStateHandleHolder()
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder!!.defaultExtras = null
        }
    }

    private fun initSavedStateHandleHolder() {
        val owner = componentManagerInstance().activityComponentManager
        val activity = owner.activity
        val extras = owner.activity
        val factory = ComponentViewModelFactory(extras)
        val store = activity.viewModelStore
        val creationExtras = activity.defaultViewModelCreationExtras
        val provider = ViewModelProvider(store, factory, creationExtras)
        val modelClass = ActivityComponentManager.ComponentViewModel::class.java
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key follows ViewModelProvider's default key format, so this store returns the same
        // instance across configuration changes.
        val model = provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass] as ActivityComponentManager.ComponentViewModel

        savedStateHandleHolder = model.componentManager
        // Extras are filled only when empty; checkState throws if the holder is not for a
        // ComponentActivity.
        if (savedStateHandleHolder!!.defaultExtras == null) {
            Preconditions.checkState(
                savedStateHandleHolder!!.isComponentActivity,
                "setExtras should only be called for an Activity that extends ComponentActivity",
            )

            savedStateHandleHolder!!.defaultExtras = defaultViewModelCreationExtras
        }
    }
}
