package callback

/** An action NetworkReceiver runs when the connection comes or goes. */
interface Callback : () -> Unit
