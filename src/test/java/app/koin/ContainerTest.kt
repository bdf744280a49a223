/*
 * Exercises the container's registry, scope lookup and view-model resolution, using a fresh
 * Storage for each test. Providers are registered under a mapping of a class qualifier and an
 * optional SourceId. The root scope then returns the provider's result: one shared instance for
 * SingleProvider and a new one per call for FactoryProvider. View-model lookup needs
 * ApplicationHolder.application, which a test sets to a ContainerApplication over the same
 * storage; stop clears it afterwards.
 */
package app.koin

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.cache.mappingOf
import app.context.ApplicationHolder
import app.context.ContainerApplication
import app.provider.FactoryProvider
import app.provider.SingleProvider
import app.qualifier.ClassQualifier
import app.resolution.resolveViewModel
import app.viewmodel.ViewModelStoreContext
import module.SourceId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parameters.ParameterList
import storage.Storage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContainerTest {
    /**
     * Keeps both values it was built from, so a test can see whether a SavedStateHandle was put
     * ahead of the caller's parameters.
     */
    class Greeting(val handle: SavedStateHandle?, val text: Any?) : ViewModel()

    private val storage = Storage()
    private val type = ClassQualifier(Greeting::class.java)
    private val name = SourceId("greeting")
    /**
     * hi yields one parameter; resolution may place a handle in front of it, which is why the
     * provider reads both the first and the last value.
     */
    private val hi = { ParameterList(mutableListOf("hi")) }

    @After
    fun stop() {
        ApplicationHolder.application = null
    }

    @Test
    fun registryRefusesDuplicatesAndScopesGiveSingleOrNewInstances() {
        val single = ClassQualifier(StringBuilder::class.java)
        val factory = ClassQualifier(Any::class.java)
        storage.factories.register(mappingOf(single, null), SingleProvider { StringBuilder("first") }, false)
        storage.factories.register(mappingOf(factory, null), FactoryProvider { Any() }, false)
        val root = storage.rootScope
        // A SingleProvider returns the same object on every get, while a FactoryProvider builds a
        // new one each time.
        assertSame(root.get<StringBuilder>(single, null, null), root.get(single, null, null))
        assertNotSame(root.get<Any>(factory, null, null), root.get<Any>(factory, null, null))

        // Registering a taken mapping without the override flag throws and keeps the first
        // provider. With true, the new provider replaces it, so later gets return "second".
        assertThrows(IllegalStateException::class.java) {
            storage.factories.register(mappingOf(single, null), FactoryProvider { StringBuilder("second") }, false)
        }
        assertEquals("first", root.get<StringBuilder>(single, null, null).toString())
        storage.factories.register(mappingOf(single, null), FactoryProvider { StringBuilder("second") }, true)
        assertEquals("second", root.get<StringBuilder>(single, null, null).toString())
        // The SourceId is part of the key, so the same class under name has no provider.
        assertThrows(NoSuchElementException::class.java) { root.get<Any>(single, name, null) }
    }

    @Test
    fun viewModelsResolveThroughTheContainerWithTheHandleFirst() {
        // The first value becomes the handle only if it is one, and the last becomes the text.
        // With just "hi", the cast gives null and the text is "hi".
        storage.factories.register(mappingOf(type, name), FactoryProvider { p -> Greeting(p._values.first() as? SavedStateHandle, p._values.last()) }, false)
        val store = ViewModelStore()
        val owner = ViewModelStoreOwner { store }
        // getViewModel throws IllegalStateException while ApplicationHolder.application is unset.
        assertThrows(IllegalStateException::class.java) { owner.getViewModel(name, type, hi) }

        ApplicationHolder.application = ContainerApplication(storage)
        val plain = owner.getViewModel(name, type, hi)
        assertEquals("hi", plain.text)
        assertNull(plain.handle)
        // Once stored in the ViewModelStore, the same instance is returned even with null
        // parameters, so the factory is not called again.
        assertSame(plain, owner.getViewModel(name, type, null))

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        // With a ViewModelStoreContext over the activity's store and the activity itself, the view
        // model gets a non-null handle ahead of "hi", unlike the plain owner above.
        val saved = resolveViewModel(storage.rootScope, name, null, { ViewModelStoreContext(activity.viewModelStore, activity) }, type, hi)
        assertNotNull(saved.handle)
        assertEquals("hi", saved.text)
        // The activity's own getViewModel finds that same instance in its store.
        assertSame(saved, activity.getViewModel(name, type, null))
    }
}
