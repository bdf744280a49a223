package coroutines

/**
 * Frame in a chain of suspended calls, linked to the frame that called it.
 */
public interface ContinuationFrame {
    /**
     * Null for the outermost frame in the chain.
     */
    public val callerFrame: ContinuationFrame?
}
