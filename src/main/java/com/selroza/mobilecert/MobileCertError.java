package com.selroza.mobilecert;

/**
 * Error message from the MobileCert module
 */
public class MobileCertError
{
}
