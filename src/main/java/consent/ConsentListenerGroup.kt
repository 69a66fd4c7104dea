/*
 * ConsentListener subtype with no added members, implemented by ConsentListenerSet.
 */
package consent

interface ConsentListenerGroup : ConsentListener
