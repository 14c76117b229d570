/*
 * Subclass of HttpException that passes the file, other file and message up unchanged.
 */
package app.storage.file

import app.http.HttpException
import java.io.File

class FileCacheEntry(file: File, otherFile: File?, message: String?, variant: Int) : HttpException(file, otherFile, message)
