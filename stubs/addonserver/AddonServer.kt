// Stand-in for the app's add-on server (ApiService, not reachable from here) and its purchase
// tracking endpoint: a small HTTP server (the JDK's com.sun.net.httpserver) over the data file
// data/addons.json and the image and add-on files in data/files. It answers
//   GET  /api/v1/addons?sort&cat&q&page  pages of PAGE_SIZE add-ons (cat all|mcworld|mcpack, q in the title)
//   GET  /api/v1/addon/{id}/reviews      the add-on's reviews (404 for an unknown add-on)
//   GET  /files/{name}                   the image and add-on files the add-ons list
//   POST /android-log                    a purchase post: the body is kept in purchases, {"status":"ok"}
// File URLs in the data file are relative; they are served as http://localhost:{port}/files/...,
// and each download's length and md5 are those of its file.
package addonserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.Executors

object AddonServer {
    const val DEFAULT_PORT = 8787
    const val PAGE_SIZE = 5

    /** Bodies of the purchase posts received, in order. */
    val purchases: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private var server: HttpServer? = null
    private lateinit var addons: List<JsonObject>
    private lateinit var reviews: JsonObject
    private lateinit var files: File

    /**
     * Starts the server on port (once per process); when the port is already taken by a running
     * stand-in server, that one is used.
     */
    @JvmStatic
    @Synchronized
    fun start(port: Int = DEFAULT_PORT, dataDir: File = File("stubs/addonserver/data")) {
        if (server != null) return
        files = File(dataDir, "files")
        val data = JsonParser.parseString(File(dataDir, "addons.json").readText()).asJsonObject
        reviews = data.getAsJsonObject("reviews")
        addons = data.getAsJsonArray("addons").map { withFiles(it.asJsonObject, "http://localhost:$port/") }
        reviews.entrySet().flatMap { it.value.asJsonArray }.forEach {
            val picture = it.asJsonObject.getAsJsonObject("user").getAsJsonObject("profile_picture")
            picture.addProperty("url", "http://localhost:$port/" + picture["url"].asString)
        }
        server = try {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        } catch (e: BindException) {
            return
        }.apply {
            executor = Executors.newCachedThreadPool { Thread(it, "addon-server").apply { isDaemon = true } }
            createContext("/api/v1/addons") { answer(it) { listAddons(query(it)) } }
            createContext("/api/v1/addon/") { answer(it) { listReviews(it.requestURI.path) } }
            createContext("/files/") { sendFile(it) }
            createContext("/android-log") { answer(it) { logPurchase(it) } }
            start()
        }
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Starts the server by itself: arguments [port [data directory]]. */
    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.getOrNull(0)?.toInt() ?: DEFAULT_PORT
        start(port, File(args.getOrNull(1) ?: "stubs/addonserver/data"))
        if (server == null) error("port $port is taken")
        println("add-on server: http://localhost:$port/api/v1/  (purchase posts: http://localhost:$port/android-log)")
        Thread.currentThread().join()
    }

    private class Answer(val code: Int, val body: Any)

    private fun listAddons(params: Map<String, String>): Answer {
        val cat = params["cat"] ?: "all"
        val q = params["q"].orEmpty()
        val page = params["page"]?.toIntOrNull() ?: 0
        if (cat !in setOf("all", "mcworld", "mcpack") || page < 0) return Answer(400, failure("bad cat or page"))
        val matching = addons.filter {
            (cat == "all" || it["type"].asString == cat) && it["title"].asString.contains(q, ignoreCase = true)
        }
        val pageItems = matching.drop(page * PAGE_SIZE).take(PAGE_SIZE)
        return Answer(200, JsonObject().apply { addProperty("success", true); add("data", JsonArray().apply { pageItems.forEach(::add) }) })
    }

    private fun listReviews(path: String): Answer {
        val id = path.removePrefix("/api/v1/addon/").removeSuffix("/reviews")
        if (addons.none { it["id"].asString == id }) return Answer(404, failure("no add-on $id"))
        val list = reviews.getAsJsonArray(id) ?: JsonArray()
        return Answer(200, JsonObject().apply { addProperty("success", true); add("data", JsonObject().apply { add("reviews", list) }) })
    }

    private fun logPurchase(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "POST") return Answer(405, failure("POST only"))
        purchases.add(exchange.requestBody.readBytes().decodeToString())
        return Answer(200, JsonObject().apply { addProperty("status", "ok") })
    }

    private fun failure(message: String) = JsonObject().apply { addProperty("success", false); addProperty("message", message) }

    private fun answer(exchange: HttpExchange, block: () -> Answer) {
        val answer = block()
        val bytes = Gson().toJson(answer.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(answer.code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun sendFile(exchange: HttpExchange) {
        val file = File(files, exchange.requestURI.path.removePrefix("/files/"))
        if (file.parentFile != files || !file.isFile) {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        exchange.responseHeaders.add("Content-Type", if (file.name.endsWith(".png")) "image/png" else "application/octet-stream")
        exchange.sendResponseHeaders(200, file.length())
        exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    /** The add-on with absolute file URLs, and each download's length and md5 from its file. */
    private fun withFiles(addon: JsonObject, root: String): JsonObject = addon.deepCopy().apply {
        getAsJsonArray("images").forEach { it.asJsonObject.addProperty("url", root + it.asJsonObject["url"].asString) }
        getAsJsonArray("downloads").forEach {
            val download = it.asJsonObject
            val bytes = File(files.parentFile, download["url"].asString).readBytes()
            download.addProperty("url", root + download["url"].asString)
            download.addProperty("length", bytes.size)
            download.addProperty("md5", MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { b -> "%02x".format(b) })
        }
    }
}
