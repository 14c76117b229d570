// Part of the media store stand-in (android.provider.MediaStore's provider): evaluates the SQL WHERE clauses the
// app passes to the media store (`col = ?`, `col=1 OR col=3`, `col IN (...)`, `col LIKE ?`, AND/OR/NOT,
// parentheses, IS [NOT] NULL) against the values of one row.
package media

import java.util.Locale

/**
 * Parses a WHERE clause once, by recursive descent, into a tree of nodes (OR over AND over NOT
 * over single tests), binding each `?` in order, then evaluates that tree per row through a
 * column-lookup function; a blank clause matches every row.
 */
class Selection private constructor(private val root: Node?) {

    fun matches(value: (String) -> Any?): Boolean = root?.eval(value) ?: true

    private interface Node { fun eval(value: (String) -> Any?): Boolean }

    companion object {
        @JvmStatic
        fun parse(selection: String?, args: Array<out String>?): Selection {
            if (selection.isNullOrBlank()) return Selection(null)
            val parser = Parser(tokenize(selection), args ?: emptyArray())
            val node = parser.or()
            return Selection(node)
        }

        /** Compares two column values the way SQLite would for numbers and text. */
        @JvmStatic
        fun compare(a: Any?, b: Any?): Int {
            if (a == null || b == null) return (if (a == null) 0 else 1) - (if (b == null) 0 else 1)
            val x = a.toString().toDoubleOrNull()
            val y = b.toString().toDoubleOrNull()
            return if (x != null && y != null) x.compareTo(y) else a.toString().compareTo(b.toString())
        }

        private fun like(value: String, pattern: String): Boolean {
            val regex = StringBuilder()
            for (c in pattern) when (c) {
                '%' -> regex.append(".*")
                '_' -> regex.append('.')
                else -> regex.append(Regex.escape(c.toString()))
            }
            return Regex(regex.toString(), setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).matches(value)
        }

        private fun tokenize(s: String): List<String> {
            val out = ArrayList<String>()
            var i = 0
            while (i < s.length) {
                val c = s[i]
                when {
                    c.isWhitespace() -> i++
                    c == '\'' -> {
                        val sb = StringBuilder("'")
                        i++
                        while (i < s.length) {
                            if (s[i] == '\'' && i + 1 < s.length && s[i + 1] == '\'') { sb.append('\''); i += 2; continue }
                            if (s[i] == '\'') break
                            sb.append(s[i]); i++
                        }
                        // An unterminated quoted string runs to the end of the clause here, while
                        // SQLite rejects it as a syntax error.
                        i++
                        out.add(sb.toString())
                    }
                    c in "(),?" -> { out.add(c.toString()); i++ }
                    c in "=<>!" -> {
                        val two = if (i + 1 < s.length) s.substring(i, i + 2) else ""
                        if (two in setOf("==", "!=", "<>", "<=", ">=")) { out.add(two); i += 2 } else { out.add(c.toString()); i++ }
                    }
                    else -> {
                        val start = i
                        while (i < s.length && !s[i].isWhitespace() && s[i] !in "(),?=<>!'") i++
                        out.add(s.substring(start, i))
                    }
                }
            }
            return out
        }
    }

    private class Parser(val tokens: List<String>, val args: Array<out String>) {
        var pos = 0
        var arg = 0

        fun peek(): String? = tokens.getOrNull(pos)
        fun next(): String = tokens[pos++]
        fun keyword(k: String): Boolean =
            (peek()?.equals(k, ignoreCase = true) == true).also { if (it) pos++ }

        fun or(): Node {
            var left = and()
            while (keyword("OR")) { val l = left; val r = and(); left = object : Node { override fun eval(value: (String) -> Any?) = l.eval(value) || r.eval(value) } }
            return left
        }

        fun and(): Node {
            var left = not()
            while (keyword("AND")) { val l = left; val r = not(); left = object : Node { override fun eval(value: (String) -> Any?) = l.eval(value) && r.eval(value) } }
            return left
        }

        fun not(): Node {
            if (keyword("NOT")) { val n = not(); return object : Node { override fun eval(value: (String) -> Any?) = !n.eval(value) } }
            return primary()
        }

        fun operand(): Any? {
            val t = next()
            return when {
                t == "?" -> args.getOrNull(arg++)
                t.startsWith("'") -> t.substring(1)
                t.equals("NULL", ignoreCase = true) -> null
                t.toLongOrNull() != null -> t.toLong()
                t.toDoubleOrNull() != null -> t.toDouble()
                else -> Column(t)
            }
        }

        fun primary(): Node {
            if (peek() == "(") {
                next()
                val n = or()
                // A missing closing parenthesis is accepted here, while SQLite rejects the clause.
                if (peek() == ")") next()
                return n
            }
            val left = operand()
            val negate = keyword("NOT")
            val node: Node = when {
                keyword("IS") -> {
                    val isNot = keyword("NOT")
                    keyword("NULL")
                    object : Node { override fun eval(value: (String) -> Any?) = (resolve(left, value) == null) != isNot }
                }
                keyword("IN") -> {
                    next() // (
                    val list = ArrayList<Any?>()
                    while (peek() != null && peek() != ")") { if (peek() == ",") next() else list.add(operand()) }
                    next() // )
                    object : Node {
                        override fun eval(value: (String) -> Any?): Boolean {
                            val v = resolve(left, value)
                            return list.any { compare(v, resolve(it, value)) == 0 && v != null }
                        }
                    }
                }
                keyword("LIKE") -> {
                    val right = operand()
                    object : Node {
                        override fun eval(value: (String) -> Any?): Boolean {
                            val v = resolve(left, value) ?: return false
                            return like(v.toString(), resolve(right, value)?.toString() ?: return false)
                        }
                    }
                }
                keyword("BETWEEN") -> {
                    val low = operand(); keyword("AND"); val high = operand()
                    object : Node {
                        override fun eval(value: (String) -> Any?): Boolean {
                            val v = resolve(left, value) ?: return false
                            return compare(v, resolve(low, value)) >= 0 && compare(v, resolve(high, value)) <= 0
                        }
                    }
                }
                else -> {
                    // An unknown operator makes every row fail here, while SQLite rejects the
                    // clause.
                    val op = next()
                    val right = operand()
                    object : Node {
                        override fun eval(value: (String) -> Any?): Boolean {
                            val a = resolve(left, value)
                            val b = resolve(right, value)
                            if (a == null || b == null) return false
                            val c = compare(a, b)
                            return when (op) {
                                "=", "==" -> c == 0
                                "!=", "<>" -> c != 0
                                "<" -> c < 0
                                "<=" -> c <= 0
                                ">" -> c > 0
                                ">=" -> c >= 0
                                else -> false
                            }
                        }
                    }
                }
            }
            // Tests against NULL give false here, so a NOT before them gives true; in SQLite they
            // give NULL, NOT keeps it NULL, and the row is left out.
            return if (negate) object : Node { override fun eval(value: (String) -> Any?) = !node.eval(value) } else node
        }

        class Column(val name: String)

        fun resolve(o: Any?, value: (String) -> Any?): Any? =
            if (o is Column) value(o.name.trim('"', '`')) else o
    }
}
