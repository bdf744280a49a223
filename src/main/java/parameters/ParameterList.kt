package parameters

/**
 * Class to store a given set of parameters, usually to construct your instances
 *
 * @param _values - needed values list
 */
class ParameterList(
        val _values: MutableList<Any?> = mutableListOf()
) {

    override fun toString(): String {
        // Prints a copy of the values, e.g. DefinitionParameters[1, a].
        return "DefinitionParameters${_values.toList()}"
    }
}
