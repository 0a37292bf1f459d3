/*
 * A function object that fills a LazyListScope with rows for one tab, so it can be passed directly
 * as a LazyColumn's content. A TabHeader row always comes first; then the tab decides the rest.
 * Family shows three counter headers and a trailing Modifiers row. Other shows person groups, each
 * led by a Modifiers row. Info shows action rows around one counter. Lists are read from the State
 * holders when the rows are built.
 */
package app.vault2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.data.Person

/**
 * Holds only callbacks and State-wrapped lists; invoke reads them and keeps no state of its own.
 */
internal class FamilyListContent2(
    private val tab: Vault2Tab,
    private val add: (Vault2Tab) -> Unit,
    private val face: () -> Unit,
    private val buna: State<List<Person>>,
    private val enroll: () -> Unit,
    private val momdad: State<List<Person>>,
    private val addPerson: () -> Unit,
    private val other: State<List<Person>>,
    private val baewoo: State<List<Person>>,
    private val family: State<List<Person>>,
    private val alps: State<List<Person>>,
    private val sibmoim: State<List<Person>>,
    private val rest: () -> Unit,
    private val seolbun: State<List<Person>>,
    private val openPerson: () -> Unit,
    private val openTodo: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p: LazyListScope) {
        // Added before the tab switch, so every tab starts with the same header row.
        p.item { TabHeader(tab, add) }
        when(tab){
                    Vault2Tab.Family->{
                        // Each header receives a list snapshot and a callback; the three headers
                        // share the same row shape.
                        p.item{ListCounter.header(buna.value, face)}
                        p.item{ListCounter.header(momdad.value, enroll)}
                        p.item{ListCounter.header(other.value, addPerson)}
                        p.item { Modifiers("") }
                    }
                    Vault2Tab.Other -> {
                        // An empty group is skipped entirely, including its leading Modifiers row,
                        // so no orphan separator appears.
                        if(baewoo.value.isNotEmpty()){
                            p.item { Modifiers("") }
                            // Only the first 20 entries are listed here
                            p.items(baewoo.value.take(20), key = { it.id }){ person ->
                                person.ItemRow()
                            }
                        }
                        if(family.value.isNotEmpty()){
                            p.item { Modifiers("") }
                            p.items(family.value, key = { it.id }){ person ->
                                person.ItemRow()
                            }
                        }

                        // Unlike the other groups, alps always gets its separator row, even when
                        // the list is empty.
                        p.item { Modifiers("") }
                        p.items(alps.value, key = { it.id }){ person ->
                            person.ItemRow()
                        }
                        if(sibmoim.value.isNotEmpty()){
                            p.item { Modifiers("") }
                            p.items(sibmoim.value, key = { it.id }){ person ->
                                person.ItemRow()
                            }
                        }
                    }
                    Vault2Tab.Info -> {
                        // Info rows appear in a fixed order: rest action, counter, openPerson
                        // action, openTodo action.
                        p.item{ActionItem(rest)}
                        p.item{ListCounter.header(seolbun.value)}
                        p.item{ActionItem(openPerson)}
                        p.item{ActionItem(openTodo)}
                    }
                }
    }

}
