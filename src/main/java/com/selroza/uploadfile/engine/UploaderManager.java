/*
 * Declares a public class with no fields or methods.
 */
package com.selroza.uploadfile.engine;

public class UploaderManager
{
}
