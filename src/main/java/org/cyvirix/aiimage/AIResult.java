package org.cyvirix.aiimage;

/**
 * A result of the AI SDK, tagged with its kind.
 */
public abstract class AIResult {
    public enum AIResultType {
        AI_RESULT_TYPE_IMAGES
    }

    protected AIResultType resultType;
}
