/*
 * Turns a downloaded rule file into a RuleMap and registers a task for each rule definition.
 * onDownloaded calls readRules to parse the file into named tensors, then remapKeys to rename keys
 * through RuleMap.keyMapping, and only then builds the RuleMap. Both steps return null on failure,
 * and a null map, or a RuleMap constructor that throws, means no task is registered at all.
 * FensaTix can switch off reading or remapping, and it receives any Throwable those steps report.
 */
package app.home2

import app.fensatix.FensaTix
import app.download.DownloadCallback
import app.rules.RuleDef
import app.rules.RuleLoader
import app.rules.RuleMap
import app.rules.RuleTensor
import app.session.SessionRegistry
import app.tasks.RuleTask
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

/**
 * One RuleMap built from one file is shared by every rule in the list.
 */
class RuleFileLoadCallback(private val rules: List<RuleDef>) :
    DownloadCallback {

    override fun onDownloaded(file: File) {
        var ret : RuleMap? = null
        var map = readRules(file)
        map = remapKeys(map)
        if (map != null) {
            try {
                // A constructor failure is swallowed and leaves ret null, which skips registration
                // below.
                ret = RuleMap(map)
            } catch (ignored: Exception) { }
        }

        if (ret != null) {
            rules.forEach {
                // For a rule named "price" with version 3 the id is "price_3_rule".
                val id = "${it.name}_" + it.version + "_rule"
                val task = RuleTask(2, it, ret)
                SessionRegistry.register(it.ruleUri, id, task)
            }
        }
    }

    // File layout: little-endian JSON length, JSON of tensor shapes by name, then little-endian float data
    private fun readRules(file: File): HashMap<String, RuleTensor>? {
        // When RuleLoader is ignored the file is not opened and no rules are produced.
        if (FensaTix.isIgnored(RuleLoader::class.java)) {
            return null
        }
        try {
            try {
                val fis = FileInputStream(file)
                // available() is taken as the file length, and the whole file is read into memory
                // at once.
                val size = fis.available()
                val dis = DataInputStream(fis)
                val data = ByteArray(size)
                dis.readFully(data)
                dis.close()
                // At least four bytes are needed for the JSON length prefix.
                if (size < Int.SIZE_BYTES) {
                    return null
                }
                var pos = 0
                val b1 = ByteBuffer.wrap(data, pos, Int.SIZE_BYTES).apply { order(
                    ByteOrder.LITTLE_ENDIAN) }
                pos += Int.SIZE_BYTES
                // The prefix is little-endian, so the bytes 10 00 00 00 give a JSON length of 16.
                val jsonSize = b1.int
                if (size < pos + jsonSize) {
                    return null
                }
                // Decodes the JSON bytes with the platform default charset.
                val jsonObj = JSONObject(String(data, pos, jsonSize))
                pos += jsonSize
                val keys = jsonObj.names()
                val keySize = keys.length()
                val keysS = Array(keySize) { i -> keys.getString(i) }
                // The tensors' float blocks are read in sorted key order, so the file must store
                // them in that order and not in the JSON's own order.
                keysS.sort()
                val map = HashMap<String, RuleTensor>()
                keysS.forEach {
                    val dimsJson = jsonObj.getJSONArray(it)
                    val dimSize = dimsJson.length()
                    val dims = IntArray(dimSize)
                    val countI: Int
                    var count = 1
                    // The element count is the product of the dims: [2, 3] gives 6 floats, that is
                    // 24 bytes, and an empty dims array gives a count of 1.
                    for (i in 0 until dimSize) {
                        dims[i] = dimsJson.getInt(i)
                        count *= dims[i]
                    }
                    countI = count * Float.SIZE_BYTES
                    // A tensor that runs past the end of the file makes the whole result null, not
                    // a partial map.
                    if (size < pos + countI) {
                        return null
                    }
                    val bt = ByteBuffer.wrap(data, pos, countI).apply { order(ByteOrder.LITTLE_ENDIAN) }
                    pos += countI
                    val tensor = RuleTensor(
                        dims
                    )
                    bt.asFloatBuffer().get(tensor.data, 0, count)
                    map[it] = tensor
                }
                return map
            } catch (e: Exception) {
                // an unreadable or malformed file yields no rules
            }
        } catch (t: Throwable) {
            // Exceptions are swallowed by the inner catch, so only Throwables that are not
            // Exceptions get here and are reported.
            FensaTix.report(RuleLoader::class.java, t)
        }
        return null
    }

    private fun remapKeys(map: HashMap<String, RuleTensor>?): HashMap<String, RuleTensor>? {
        if (map != null) {
            val map2 = HashMap<String, RuleTensor>()
            // rmap is null when RuleMap is ignored or when reading keyMapping throws.
            val rmap = if (!FensaTix.isIgnored(RuleMap::class.java)) try {
                RuleMap.keyMapping
            } catch (t: Throwable) {
                FensaTix.report(RuleMap::class.java, t)
                null
            } else null
            for (e in map) {
                // A null mapping fails any non-empty map, while an empty map still comes back as
                // an empty map because the loop never runs.
                if (rmap == null) {
                    return null
                }
                if (rmap.containsKey(e.key)) {
                    var key = rmap[e.key]
                    // A key mapped to null fails the whole map, while keys absent from the mapping
                    // keep their name.
                    if (key == null) {
                        return null
                    }
                    map2[key] = e.value
                } else {
                    map2[e.key] = e.value
                }
            }
            return map2
        }
        return null
    }
}
