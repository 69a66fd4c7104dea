package api

import ma.f_2
import ma.i_2
import ma.o_2
import qp.unescapeJson

class StringAdapter : f_2<String>() {
    /**
     * The safe call keeps a null read as null instead of unescaping it.
     */
    override fun d(reader: i_2): String? {
        return reader.y()?.unescapeJson()
    }

    override fun l(writer: o_2, value: String?) {
        writer.X(value)
    }
}
