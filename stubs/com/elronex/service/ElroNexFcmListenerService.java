// Local stand-in for the push SDK's Firebase messaging listener, which can't be had here: a
// messaging service whose callbacks do nothing.
package com.elronex.service;

import com.google.firebase.messaging.FirebaseMessagingService;

public class ElroNexFcmListenerService extends FirebaseMessagingService {
}
