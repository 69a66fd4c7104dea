/*
 * Acts as the one Firebase messaging service and fans each incoming message and new token out to a
 * list of inner services. onCreate injects dependencies and builds that list, and the callbacks
 * rely on it having run. The inner services are constructed directly rather than started by the
 * system, so they have no context of their own. Before each forwarded call, this proxy is set as
 * their base context through reflection.
 */
package de.renmeno.mobile.push

import app.elronex.ElroNexConfig
import app.ext.Logger
import app.push2.PushMessagingService
import com.elronex.service.ElroNexFcmListenerService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import java.lang.reflect.Field
import javax.inject.Inject

/**
 * A proxy service for composition of multiple [FirebaseMessagingService]s.
 */
class CompositingFirebaseMessagingServiceProxy : FirebaseMessagingService() {

    @Inject
    lateinit var elroNexConfig: ElroNexConfig

    private lateinit var messagingServices: List<FirebaseMessagingService>

    private fun forEachService(
        action: (FirebaseMessagingService) -> Unit
    ) {
        for (service in messagingServices) {
            action(service)
        }
    }

    // region android reflection api
    private fun findField(targetObject: Any, fieldName: String): Field? {
        // Searches the object's own class first, then each superclass upward, and returns null if
        // no class in the chain declares the name. The walk is needed because mBase is declared in
        // an Android base class, not in the service subclass.
        var field: Field? = null
        try {
            field = targetObject.javaClass.getDeclaredField(fieldName)
        } catch (e: NoSuchFieldException) {
            // ignored
        }

        // try superclass
        var superclass: Class<*>? = targetObject.javaClass.superclass
        while (field == null && superclass != null) {
            try {
                field = superclass.getDeclaredField(fieldName)
            } catch (e: NoSuchFieldException) {
                superclass = superclass.superclass
            }
        }

        return field
    }

    // Gives the wrapped service this proxy as its base context
    private fun injectBase(targetObject: FirebaseMessagingService) {
        setField(targetObject, "mBase", this)
    }

    @Suppress("SameParameterValue")
    private fun setField(targetObject: Any, fieldName: String, fieldValue: Any): Boolean {
        // A missing field yields false instead of throwing; injectBase ignores the result and
        // forwarding still goes ahead.
        val field = findField(targetObject, fieldName) ?: return false
        field.isAccessible = true
        return try {
            field.set(targetObject, fieldValue)
            true
        } catch (e: NoSuchFieldException) {
            false
        }
    }
    // endregion

    override fun onCreate() {
        super.onCreate()
        // Must run before elroNexConfig is read below, since it is lateinit.
        AndroidInjection.inject(this)

        // List order is delivery order: ElroNex first when enabled, then PushMessagingService
        // always.
        messagingServices = buildList<FirebaseMessagingService> {
            if (elroNexConfig is ElroNexConfig.Enabled) {
                add(ElroNexFcmListenerService())
            }

            add(PushMessagingService())
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.debug(this, "onMessageReceived $remoteMessage")

        forEachService {
            // Reapplied before every call, so each inner service sees this proxy as its context
            // while handling the message.
            injectBase(it)
            it.onMessageReceived(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        Logger.debug(this, "onNewToken $token")

        forEachService {
            injectBase(it)
            it.onNewToken(token)
        }
    }
}
