package com.raltero.forextradingstrategies;

/**
 * Told when a block is used: action 1 opens the url, action 0 means the lesson is not free.
 */
public interface BlockListener {
    /**
     * MainActivity opens the url only for action 1 and treats any other action as a lesson that is
     * not free.
     */
    void onBlockAction(String url, int action);
}
