package com.music.ojastech.djapp;

/**
 * Callback for async operations: failure carries an Errors value.
 */
public interface ActionListener {
    /*
    * onSuccess method indicates
    * Successful action on async operation
    * */
    void onSuccess();
    /*
    * onFailure method indicates
    * Failure of the action on async operation
    * */
    void onFailure(Errors error);
}
