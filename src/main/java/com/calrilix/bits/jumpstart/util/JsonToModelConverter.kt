/*
 * Builds ConfigResponse or TesterResponse models with Gson from JSON text. A file in the app's
 * private storage with the given name wins; when it is missing or empty, the bundled raw resource
 * given by its id is read instead. readFromFile and fileExists handle the stored file, and
 * inputStreamToString handles the resource.
 */
package com.calrilix.bits.jumpstart.util

import android.content.Context
import com.google.gson.Gson
import com.calrilix.bits.jumpstart.api.main.config.network_responses.ConfigResponse
import com.calrilix.bits.jumpstart.api.main.testing.network_responses.TesterResponse
import java.io.IOException
import java.io.InputStream

class JsonToModelConverter {

    companion object{

        /**
         * jsonFile is a raw resource id and configQuestions is a file name in private storage.
         */
        fun getConfigModelFromJson(
            context: Context,
            jsonFile: Int,
            configQuestions: String
        ): ConfigResponse {
            val fileContents = readFromFile(context, configQuestions)
            val jsonString: String

            // readFromFile puts "\n" before every line, so a stored file with lines "{" and "}"
            // comes back as "\n{\n}", and trim below turns it into "{\n}".
            jsonString = if (fileContents.isEmpty()) { // no stored file content, use the bundled resource
                val inputStream: InputStream = context.resources.openRawResource(jsonFile)
                inputStream.use { inputStreamToString(it) }
            } else { // stored file has content
                fileContents.trim()
            }

            return Gson().fromJson(jsonString, ConfigResponse::class.java)
        }

        /**
         * Follows the same steps as getConfigModelFromJson but maps the text to TesterResponse.
         */
        fun getTesterModelFromJson(
            context: Context,
            jsonFile: Int,
            testerQuestions: String
        ): TesterResponse {
            val fileContents = readFromFile(context, testerQuestions)
            val jsonString: String

            jsonString = if (fileContents.isEmpty()) { // no stored file content, use the bundled resource
                val inputStream: InputStream = context.resources.openRawResource(jsonFile)
                inputStream.use { inputStreamToString(it) }
            } else { // stored file has content
                fileContents.trim()
            }
            return Gson().fromJson(jsonString, TesterResponse::class.java)
        }

        /**
         * Sizes the buffer from available() and fills it with a single read call.
         */
        private fun inputStreamToString(inputStream: InputStream): String {
            return try {
                val bytes = ByteArray(inputStream.available())
                inputStream.read(bytes, 0, bytes.size)
                String(bytes)
            } catch (e: IOException) {
                e.toString()
            }
        }

        /**
         * Returns "" when the file does not exist or has no lines, and the callers take that as
         * the signal to fall back.
         */
        private fun readFromFile(context: Context, fileName: String): String {
            var fileContents = ""
            if(fileExists(context, fileName)) {
                context.openFileInput(fileName).bufferedReader().useLines { lines ->
                    lines.forEach {
                        fileContents += "\n$it"
                    }
                }
            }
            return fileContents
        }

        /**
         * getFileStreamPath resolves the name inside the app's private files directory.
         */
        private fun fileExists(context: Context, filename: String?): Boolean {
            val file = context.getFileStreamPath(filename)
            return file != null && file.exists()
        }
    }
}
