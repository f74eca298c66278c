// Stand-in for the news backend that the app calls at http://news-backend.example and
// http://api.example: a small HTTP server on 127.0.0.1 that answers from a JSON data file
// ({"info": {..}, "categories": [..], "posts": [..]}), read anew for each request. start() points
// the JVM's HTTP proxy at it, so the app's fixed hosts reach it and its URLs stay as they are.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class Backend(private val dataFile: File) {

    private var server: HttpServer? = null
    var port = 0
        private set

    /** Starts on a free port the first time, and on the same port after stop(). */
    fun start(): Backend {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange ->
            val query = (exchange.requestURI.rawQuery ?: "").split("&").map { it.split("=") }
                    .filter { it.size == 2 }.associate { it[0] to it[1] }
            val body = answer(exchange.requestURI.path, query).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        this.server = server
        port = server.address.port
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", port.toString())
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(path: String, query: Map<String, String>): JsonObject {
        val data = JsonParser().parse(dataFile.readText()).asJsonObject
        val posts = data.getAsJsonArray("posts")
        val categories = data.getAsJsonArray("categories")
        val result = JsonObject()
        result.addProperty("status", "ok")
        when (path) {
            "/api/info/" -> return data.getAsJsonObject("info")
            "/api/get_recent_posts/" -> page(result, posts, query)
            "/api/get_category_index/" -> {
                val counted = JsonArray()
                for (category in categories) {
                    val copy = category.asJsonObject.deepCopy()
                    copy.addProperty("post_count", inCategory(posts, copy.get("id").asInt).size())
                    counted.add(copy)
                }
                result.addProperty("count", counted.size())
                result.add("categories", counted)
            }
            "/api/get_category_posts/" -> {
                val id = query["id"]?.toIntOrNull()
                val category = categories.firstOrNull { it.asJsonObject.get("id").asInt == id }
                if (category == null) result.addProperty("status", "error")
                else {
                    result.add("category", category)
                    page(result, inCategory(posts, id!!), query)
                }
            }
            else -> result.addProperty("status", "error")
        }
        return result
    }

    private fun inCategory(posts: JsonArray, id: Int): JsonArray {
        val found = JsonArray()
        posts.filter { post -> post.asJsonObject.getAsJsonArray("categories").any { it.asJsonObject.get("id").asInt == id } }
                .forEach { found.add(it) }
        return found
    }

    /** Puts the page's slice of the posts, with count, count_total and pages, into the result. */
    private fun page(result: JsonObject, posts: JsonArray, query: Map<String, String>) {
        val page = query["page"]?.toIntOrNull() ?: 1
        val count = query["count"]?.toIntOrNull() ?: 10
        val slice = JsonArray()
        for (i in (page - 1) * count until minOf(page * count, posts.size())) slice.add(posts.get(i))
        result.addProperty("count", slice.size())
        result.addProperty("count_total", posts.size())
        result.addProperty("pages", (posts.size() + count - 1) / count)
        result.add("posts", slice)
    }
}
