package com.music.ojastech.djapp;

/**
 * The failure that ActionListener.onFailure carries.
 */
public class Errors {
}
