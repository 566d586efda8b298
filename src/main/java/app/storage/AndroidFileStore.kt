/*
 * Implements EncryptedStore on the app's private files directory, plain file paths and a network
 * download. Private files are opened through the Context, and a file that can't be opened reads as
 * absent. migrate streams lines from a byte offset in batches, reporting byte counts so a caller
 * can resume. The other methods Base64-encode a file, build absolute paths under filesDir, copy a
 * URL's response into a private file, zip a directory's .log files and delete files.
 */
package app.storage

import android.content.Context
import android.util.Base64
import android.util.Base64OutputStream
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AndroidFileStore(private val context: Context) : EncryptedStore {

	/**
	 * FileNotFoundException is an IOException, so a missing file yields null instead of throwing.
	 */
	private fun openInput(fileName: String): FileInputStream? {
		return try {
			context.openFileInput(fileName)
		} catch (e: IOException) {
			null
		}
	}

	private fun listLogFiles(path: String): Array<String> {
		val file = File(path)
		// A missing directory gives an empty array, and putSecret then writes a zip with no
		// entries.
		return if (file.exists()) {
			file.list { dir, name -> dir.isLogFile(name) }
		} else {
			emptyArray()
		}
	}

	private fun File.isLogFile(name: String): Boolean {
		// The suffix check ignores case, so "app.LOG" matches.
		return name.endsWith(".log", true)
	}

	override fun readValue(fromFile: String): String? {
		return openInput(fromFile)?.use {
			InputStreamReader(it, "UTF-8").use { streamReader ->
				BufferedReader(streamReader).use(BufferedReader::readText)
			}
		}
	}

	override fun writeValue(contents: String, toFile: String) {
		try {
			// MODE_PRIVATE replaces any existing content rather than appending.
			val writer = OutputStreamWriter(context.openFileOutput(toFile, Context.MODE_PRIVATE))
			writer.write(contents)
			writer.close()
		} catch (e: IOException) {
			// Any IOException from opening or writing surfaces as FileReadException naming the
			// target.
			throw FileReadException(toFile)
		}
	}

	// Reads lines after skipping [offset] bytes, stopping once [limit] lines were handed to [process]
	// together with their byte length (plus one for the line break when another line follows).
	// Returns true when the end of the file was reached.
	override fun migrate(
		fromFile: String, offset: Long, limit: Long, process: (line: String, bytesRead: Long) -> Unit
	): Boolean {
		openInput(fromFile)?.also { input ->
			input.use {
				// The offset counts bytes, the same unit as the bytesRead values, so summing them
				// gives the next offset.
				it.skip(offset)
				InputStreamReader(it, "UTF-8").use { streamReader ->
					BufferedReader(streamReader).use { reader ->
						var count = 0
						var line = reader.readLine()
						while (line != null) {
							// String.toByteArray() encodes as UTF-8, so "héllo" counts 6 bytes, or
							// 7 when another line follows.
							val lineLength = line.toByteArray().size.toLong()
							// Reading one line ahead shows whether a break follows, so the last
							// line gets no extra byte.
							val nextLine = reader.readLine()
							process(line, lineLength + if (nextLine != null) 1 else 0)
							line = nextLine
							// With lines A, B, C and limit 2, line holds C at the break and the
							// result is false; with limit 3 it is true. A limit of zero or below
							// still processes one line.
							if (++count >= limit) break
						}
						return line == null
					}
				}
			}
		}
		// A file that can't be opened counts as fully read.
		return true
	}

	// Returns the file's contents Base64-encoded without line wrapping.
	override fun encrypt(fromFile: String): String {
		val inF = File(fromFile)
		val out = ByteArrayOutputStream()
		val base64Out = Base64OutputStream(out, Base64.NO_WRAP)
		// Closing base64Out flushes the final padded block before out is read.
		base64Out.use { inF.inputStream().use { it.copyTo(base64Out) } }
		return out.toString()
	}

	// Resolves the path inside the app's files directory, keeping a trailing slash.
	override fun decrypt(toFile: String): String {
		var file = context.filesDir
		toFile.split("/").forEach { file = File(file, it) }
		return file.absolutePath + if (toFile.endsWith("/")) "/" else ""
	}

	override suspend fun storeSecret(secretUrl: String, fileName: String) {
		// Blocking network and file work runs on the IO dispatcher, off the caller's thread.
		withContext(Dispatchers.IO) {
			val url: URL = URL(secretUrl)
			val con: URLConnection = url.openConnection()
			(con as? HttpURLConnection)?.apply { connectTimeout = 3000 }
			con.getInputStream().use {
				// The response body replaces any existing private file of that name.
				context.openFileOutput(fileName, Context.MODE_PRIVATE).use { out ->
					it.copyTo(out)
				}
			}
		}
	}

	// Zips the .log files of the directory into the target file.
	override fun putSecret(zipDirectory: String, toFile: String) {
		// The directory is joined by plain concatenation, so "logs/" plus "a.log" gives
		// "logs/a.log".
		listLogFiles(zipDirectory).map { "$zipDirectory$it" }.toTypedArray().also { paths ->
			ZipOutputStream(BufferedOutputStream(FileOutputStream(toFile))).use { zipOut ->
				paths.map { path -> path to FileInputStream(path) }.map { (path, fis) ->
					fis.use {
						BufferedInputStream(fis).use { origin ->
							zipOut.putNextEntry(ZipEntry(path.substring(path.lastIndexOf("/"))))
							origin.copyTo(zipOut, 1024)
						}
					}
				}
			}
		}
	}

	override fun evict(path: String) {
		// Takes a name inside the private files directory, while purge takes any path and only
		// deletes it if it exists.
		context.deleteFile(path)
	}

	override fun purge(path: String) {
		File(path).also { if (it.exists()) it.delete() }
	}

	/**
	 * Looks the name up in the app's database list, not among files.
	 */
	override fun hasKey(file: String): Boolean = context.databaseList().contains(file)
}
